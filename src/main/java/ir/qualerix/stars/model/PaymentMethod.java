package ir.qualerix.stars.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * A way to pay on the market screen. Store methods also carry the store's package, the action
 * that binds its billing service and the key that signs its purchases. A method is available
 * until setAvailable says otherwise.
 */
public class PaymentMethod {
    private String id;
    private int name;
    private int logo;
    private String packageName;
    private String bindAction;
    private String publicKey;
    private boolean available = true;

    public PaymentMethod(String id, @StringRes int name, @DrawableRes int logo) {
        this.id = id;
        this.name = name;
        this.logo = logo;
    }

    public PaymentMethod(String id, @StringRes int name, @DrawableRes int logo, String packageName,
                         String bindAction, String publicKey) {
        this(id, name, logo);
        this.packageName = packageName;
        this.bindAction = bindAction;
        this.publicKey = publicKey;
    }

    public String getId() {
        return id;
    }

    @StringRes
    public int getName() {
        return name;
    }

    @DrawableRes
    public int getLogo() {
        return logo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBindAction() {
        return bindAction;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
