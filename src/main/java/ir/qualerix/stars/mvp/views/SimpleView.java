package ir.qualerix.stars.mvp.views;

/**
 * Declares no callbacks beyond those of the interface it extends.
 */
public interface SimpleView extends com.d.a.a.d_2 {
}
