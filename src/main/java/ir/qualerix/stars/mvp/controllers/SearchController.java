/*
 * Shows a list of top artists and lets the user search for artists, follow them and open them. On
 * attach it asks ArtistsPresenter for the top artists once; later attaches only put the right
 * adapter back. Searches go through the same presenter and arrive in showArtists, which switches
 * the list to a second adapter over searchResults. inSearch records which of the two lists is on
 * screen, and every position-based callback reads from that list, so the flag must change together
 * with the adapter. Focusing the input slides the search icon and narrows the input with two
 * animators.
 */
package ir.qualerix.stars.mvp.controllers;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.qualerix.stars.App;
import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.helpers.InfoDialog;
import ir.qualerix.stars.helpers.LoadingDialog;
import ir.qualerix.stars.helpers.LoginRequiredDialog;
import ir.qualerix.stars.helpers.ViewHolderAdapter;
import ir.qualerix.stars.helpers.listeners.ArtistActionListener;
import ir.qualerix.stars.helpers.views.LoadingView;
import ir.qualerix.stars.helpers.views.StyledInputText;
import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.model.response.UserSession;
import ir.qualerix.stars.mvp.presenters.ArtistsPresenter;
import ir.qualerix.stars.mvp.views.ArtistsGridView;
import ir.qualerix.stars.viewholders.SearchArtistHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchController extends com.hannesdorfmann.mosby3.mvp.conductor.MvpController implements ArtistActionListener, ArtistsGridView {

	///Rx
	@Inject io.reactivex.subjects.PublishSubject<Video> videoSubject;
	/**
	 * Artist taps are published here; whatever reacts to them subscribes to the injected subject.
	 */
	@Inject io.reactivex.subjects.PublishSubject<Artist> artistClickSubject;
	//Views
	@BindView(R.id.searchInput) StyledInputText searchInput;
	@BindView(R.id.searchImage) ImageView searchImage;
	@BindView(R.id.recyclerView) RecyclerView recyclerView;
	@BindView(R.id.progressBar) LoadingView progressBar;
	@Inject UserSession session;

	private ObjectAnimator searchImageAnimator;//Will be set on focus
	private ValueAnimator searchInputAnimator;
	/**
	 * Both adapters wrap the artists and searchResults lists. Those lists are refilled in place,
	 * never replaced, so a notify call is enough for the adapters to see new data.
	 */
	private ViewHolderAdapter<ir.qualerix.stars.model.Artist, ArtistActionListener> artistsAdapter;
	private ViewHolderAdapter<ir.qualerix.stars.model.Artist, ArtistActionListener> searchResultsAdapter;
	private LoadingDialog progressDialog;
	private Unbinder unbinder;
	/**
	 * 10dp in pixels: the icon's final X position, and the extra gap taken off the input width.
	 */
	private int iconMargin = DeviceUtils.dpToPx(10);
	private List<Artist> artists = new ArrayList<>();
	private List<Artist> searchResults = new ArrayList<>();
	/**
	 * True while search results are on screen; onSaveViewState keeps it across view recreation.
	 */
	private boolean inSearch = false;
	/**
	 * Set by the first appendArtists, after which onAttach stops requesting the top artists again.
	 */
	private boolean artistsLoaded = false;

	@Override public com.hannesdorfmann.mosby3.mvp.MvpPresenter createPresenter() {
		return buildPresenter();
	}

	@Override protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.controller_search, container, false);
		unbinder = ButterKnife.bind(this, view);
		// Runs on every view creation, after binding; session and the subjects can be used only
		// after this call.
		App.getInstance(getActivity()).getApiComponent().inject(this);

		artistsAdapter = new ViewHolderAdapter<>(getActivity(), artists, SearchArtistHolder.class, R.layout.rcl_item_artists_search, this);
		searchResultsAdapter = new ViewHolderAdapter<>(getActivity(), searchResults, SearchArtistHolder.class, R.layout.rcl_item_artists_search, this);

		searchInput.setOnEditorActionListener(SearchEditorActionListener.create(this));
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

			@Override public void afterTextChanged(Editable s) {
				// Emptying the input leaves search mode and shows the already loaded top artists
				// again, without a new request.
				if (s.length() == 0) {
					inSearch = false;
					recyclerView.setAdapter(artistsAdapter);
				}
			}
		});

		return view;
	}

	/**
	 * Only the keyboard's search action starts a search; returning false leaves every other action
	 * to the default handling.
	 */
	boolean onEditorAction(TextView view, int actionId, KeyEvent key) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			onClick();
			return true;
		}
		return false;
	}

	@Override protected void onAttach(View view) {
		super.onAttach(view);

		if (!artistsLoaded) {
			((ArtistsPresenter) presenter).loadTopArtists();
		} else {
			// On later attaches the loaded lists go back into the new view without another
			// request.
			showCurrentAdapter();
		}
	}

	@Override protected void onDestroyView(View view) {
		super.onDestroyView(view);
		unbinder.unbind();
		// The animators hold this view's icon and sizes, so the next view builds its own.
		searchImageAnimator = null;
		searchInputAnimator = null;
	}

	public ArtistsPresenter buildPresenter() {
		// Mosby obtains the presenter through createPresenter, and the ArtistsPresenter casts
		// elsewhere in this class rely on this type.
		return new ArtistsPresenter(getActivity());
	}

	/**
	 * Sends the raw input text, even an empty one; the keyboard's search key reaches this method
	 * through onEditorAction.
	 */
	@OnClick(R.id.searchImage) public void onClick() {
		((ArtistsPresenter) presenter).searchArtists(searchInput.getText().toString());
	}

	@OnFocusChange(R.id.searchInput)
	public void onFocus(View view, boolean hasFocus) {
		try {
			if (hasFocus) {
				// The animators are built on a view's first focus from the sizes measured then, and
				// reused afterwards. For example, an 800px input, a 48px icon and a 20px margin animate
				// the width from 800 to 732.
				if (searchImageAnimator == null) {
					// The icon moves from its current X to iconMargin, so the reverse later brings
					// it back to where it started.
					searchImageAnimator = ObjectAnimator.ofFloat(searchImage, "X", searchImage.getX(), iconMargin);
					searchInputAnimator = ValueAnimator.ofFloat(searchInput.getMeasuredWidth(),
							searchInput.getMeasuredWidth() - searchImage.getMeasuredWidth() - iconMargin);
					searchInputAnimator.addUpdateListener(SearchAnimationListener.create(this));
				}
				searchImageAnimator.start();
				searchInputAnimator.start();
			} else {
				// Leaving the input while results are shown keeps the narrowed layout, and
				// otherwise both animations run back. A blur that comes before any focus finds the
				// animators null, and the catch below logs the NullPointerException.
				if (!inSearch) {
					searchImageAnimator.reverse();
					searchInputAnimator.reverse();
				}
			}
		} catch (NullPointerException npe) {
			timber.log.Timber.e(npe, "NPE on search focus");
		}
	}

	void updateInputWidth(ValueAnimator valueAnimator) {
		// Animation updates can outlive the view, so once the input has been unbound the animator
		// is cancelled instead of resizing a null view.
		if (searchInput == null) {
			valueAnimator.cancel();
			return;
		}
		Float animatedValue = (Float) valueAnimator.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = searchInput.getLayoutParams();
		// The float width is truncated, so 765.8 becomes 765px.
		layoutParams.width = animatedValue.intValue();
		searchInput.setLayoutParams(layoutParams);
	}

	@Override public void showArtists(List<Artist> artists) {
		// Search mode starts here; the top-artists list is left untouched, ready for when the
		// input is cleared.
		inSearch = true;
		// Refills the list that searchResultsAdapter already holds, so the adapter keeps the same
		// reference.
		searchResults.clear();
		searchResults.addAll(artists);
		recyclerView.setAdapter(searchResultsAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		searchResultsAdapter.notifyDataSetChanged();
	}

	@Override
	public void appendArtists(List<Artist> artists) {
		// Replaces the whole top-artists list instead of adding to it, then switches the view to
		// that list.
		artistsLoaded = true;
		this.artists.clear();
		this.artists.addAll(artists);
		recyclerView.setAdapter(artistsAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		artistsAdapter.notifyDataSetChanged();
	}

	@Override
	public void showNoArtistsFound() {
		es.dmoral.toasty.Toasty.info(getActivity(), getResources().getString(R.string.no_artists_found)).show();
	}

	@Override
	public void showLoadingFailed() {
		es.dmoral.toasty.Toasty.error(getActivity(), getResources().getString(R.string.loading_artists_failed)).show();
	}

	@Override public void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override public void hideLoading() {
		progressBar.setVisibility(View.GONE);
	}

	@Override public void showArtist(Artist artist) {
		int position;
		if(!inSearch) {
			// indexOf matches through Artist.equals and returns -1 when the artist is not in the
			// list.
			position = artists.indexOf(artist);
			artistsAdapter.notifyItemChanged(position);
		} else {
			position = searchResults.indexOf(artist);
			searchResultsAdapter.notifyItemChanged(position);
		}
	}

	@Override
	public void onFollowFailed() {}

	@Override
	public void showNotEnoughCredit() {
		new InfoDialog(getActivity()).show();
	}

	@Override
	public void showFollowLoading() {
		// A new dialog is made on every call; hideFollowLoading dismisses only the latest one.
		progressDialog = new LoadingDialog(getActivity());
		progressDialog.show();
	}

	@Override
	public void hideFollowLoading() {
		// With no dialog showing, the call does nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override public void onArtistSelected(int position) {
		hideKeyboard();
		// position indexes whichever list is on screen, so inSearch decides which list it is read
		// from.
		if (!inSearch)
			artistClickSubject.onNext(artists.get(position));
		else
			artistClickSubject.onNext(searchResults.get(position));
	}

	@Override public void onFollowClick(int position) {
		// Guests get a login prompt instead of the follow confirmation.
		if (!session.hasUser()) {
			new LoginRequiredDialog(getActivity()).show();
		} else {
			if (!inSearch) {
				confirmFollow(artists.get(position));
			}
			else {
				confirmFollow(searchResults.get(position));
			}
		}
	}

	private void hideKeyboard() {
		// The keyboard is hidden through the focused view's window token; with no focused view,
		// nothing is hidden.
		View focus = getActivity().getCurrentFocus();
		if (focus != null) {
			InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	@Override protected void onSaveViewState(View view, Bundle outState) {
		super.onSaveViewState(view, outState);
		// Only the mode is saved; the artist lists live in the controller's fields, not in the
		// view state.
		outState.putBoolean("inSearch", inSearch);
	}

	@Override protected void onRestoreViewState(View view, Bundle savedViewState) {
		super.onRestoreViewState(view, savedViewState);
		// Falls back to the top-artists list when the key is missing.
		inSearch = savedViewState.getBoolean("inSearch", false);
	}

	private void showCurrentAdapter() {
		if(inSearch) {
			recyclerView.setAdapter(searchResultsAdapter);
			searchResultsAdapter.notifyDataSetChanged();
			// Requesting focus fires onFocus, which narrows the input again in the new view while
			// search results are shown.
			searchInput.requestFocus();
		} else {
			recyclerView.setAdapter(artistsAdapter);
		}
		// Runs in both branches, so every rebuilt view gets a layout manager whichever adapter it
		// shows.
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
	}

	private void confirmFollow(Artist selectedArt) {
		// An artist who is already followed gets no dialog, so a second tap on follow does
		// nothing.
		if (!selectedArt.getFollowed()) {
			new MaterialDialog.Builder(getActivity())
					.title(selectedArt.getName())
					.content(getResources().getString(R.string.follow_dialog_confirm_text, selectedArt.getPrice()))
					.positiveText(R.string.yes)
					.onPositive(SearchDialogCallback.create(this, selectedArt))
					.negativeText(R.string.no)
					.onNegative(SearchDismissCallback.getInstance())
					.show();
		}
	}

	/**
	 * Receives the artist captured when the dialog was built, so it follows that artist even if
	 * the visible list has changed since.
	 */
	void onFollowConfirmed(Artist artist, MaterialDialog dialog, DialogAction which) {
		((ArtistsPresenter) presenter).followArtist(artist);
	}

	static void onSearchDismissed(MaterialDialog dialog, DialogAction which) {
		dialog.dismiss();
	}
}
