/*
 * Lets the user pick phone contacts and send them an SMS invitation. Creating the view asks for
 * the contacts permission through Dexter. A grant loads the contacts off the main thread and shows
 * them in a list, and a denial pops this controller off the router. Tapping a row flips that
 * contact's selection and recounts the selected contacts. The invite button then opens an SMS
 * composer addressed to every selected number. The Rx subscriptions are collected in one
 * CompositeDisposable, which is disposed when the controller detaches.
 */
package ir.qualerix.stars.mvp.controllers;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bluelinelabs.conductor.Controller;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.ViewHolderAdapter;
import ir.qualerix.stars.helpers.listeners.ItemClickCallback;
import ir.qualerix.stars.helpers.views.StyledButton;
import ir.qualerix.stars.helpers.views.StyledTextView;
import ir.qualerix.stars.viewholders.ContactHolder;

import java.util.ArrayList;
import java.util.List;

public class InviteController extends Controller implements PermissionListener, ItemClickCallback {
	@BindView(R.id.recyclerView) RecyclerView recyclerView;
	@BindView(R.id.inviteBtn) StyledButton inviteBtn;
	@BindView(R.id.pageTitle) StyledTextView pageTitle;

	/**
	 * Set together by showContacts; onItemClick and onInvite read both and rely on the contacts
	 * having been shown first.
	 */
	private ViewHolderAdapter<Contact, ItemClickCallback> adapter;
	private List<Contact> contacts;
	/**
	 * Holds the contact load and every selection count so that onDetach can stop them all at once.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();
	private Unbinder unbinder;

	@Override protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.controller_invite, container, false);
		// Must run before pageTitle is used, because the bound fields stay null until ButterKnife
		// fills them; onDestroyView releases this binding.
		unbinder = ButterKnife.bind(this, view);
		pageTitle.setText(R.string.invite);

		Answers.getInstance().logContentView(new ContentViewEvent().putContentType("Invite").putContentName("Enter"));

		// Runs on every view creation, so a recreated view checks the permission again and reloads
		// the contacts when it is granted.
		requestContactsPermission();
		return view;
	}

	@Override protected void onDestroyView(View view) {
		// Only the view fields are released here; the Rx work is stopped separately in onDetach.
		unbinder.unbind();
		super.onDestroyView(view);
	}

	@Override protected void onDetach(View view) {
		disposables.dispose();
		super.onDetach(view);
	}

	private void requestContactsPermission() {
		// onSameThread has Dexter call the listener on the thread that made the check, here the
		// main thread, so the callbacks can use the router and the views directly.
		Dexter.withActivity(getActivity()).withPermission(android.Manifest.permission.READ_CONTACTS)
				  .withListener(this)
				  .onSameThread()
				  .check();
	}

	@Override public void onPermissionGranted(PermissionGrantedResponse response) {
		loadContacts();
	}

	@Override public void onPermissionDenied(PermissionDeniedResponse response) {
		// Without contacts the screen has nothing to show, so a denial closes it.
		getRouter().popController(this);
	}

	/**
	 * Continuing the token resumes the same request, so the outcome still arrives in
	 * onPermissionGranted or onPermissionDenied. Leaving the dialog with back or an outside touch
	 * cancels the request, which Dexter reports as denied.
	 */
	@Override public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
		new MaterialDialog.Builder(getActivity())
				.title(R.string.invite)
				.content(R.string.contact_permission_raionale)
				.positiveText(R.string.allow)
				.onPositive(InvitePermissionCallback.create(token))
				.cancelListener(dialog -> token.cancelPermissionRequest())
				.build().show();
	}

	/**
	 * Takes the dialog and the pressed action so that it fits a MaterialDialog button callback,
	 * and resumes the paused permission request.
	 */
	static void onPermissionRationaleShouldBeShown(PermissionToken token, MaterialDialog dialog, DialogAction which) {
		token.continuePermissionRequest();
	}

	private void loadContacts() {
		Answers.getInstance().logContentView(new ContentViewEvent().putContentType("Invite").putContentName("Contacts Permission Granted"));
		// Read the contacts off the main thread, sort them by name and show them as one list
		Disposable disposable = Flowable.create(InviteResultConsumer.create(this), BackpressureStrategy.DROP)
				.subscribeOn(Schedulers.io())
				.flatMap(InviteListMapper.getInstance())
				.toList()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(InviteListConsumer.create(this), StackTracePrinter.getInstance());
		// Kept so that onDetach can stop a load that is still running after the screen leaves.
		disposables.add(disposable);
	}

	/**
	 * Emits the given contacts in the order set by InviteItemComparator. RxJava's sorted collects
	 * the whole list before emitting, so nothing comes out until the source list has been read
	 * through.
	 */
	static Flowable<Contact> prepareContacts(List<Contact> contacts) {
		return Flowable.fromIterable(contacts).sorted(InviteItemComparator.getInstance());
	}

	/**
	 * String.compareTo orders by UTF-16 code and is case-sensitive, so "Zoe" sorts before "adam".
	 * A null name on the first contact throws NullPointerException.
	 */
	static int compareContacts(Contact first, Contact second) {
		return first.getName().compareTo(second.getName());
	}

	void resolveContacts(FlowableEmitter<List<Contact>> emitter) throws Exception {
		// Phone.CONTENT_URI has one row per phone number, not per person, so a person with two
		// numbers yields two entries.
		Cursor contactsCursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
		// A null cursor ends the stream with an error, and no list is emitted.
		if (contactsCursor == null) emitter.onError(new RuntimeException("Contacts unavailable"));
		else {
			List<Contact> contacts = new ArrayList<>();
			try {
				while (contactsCursor.moveToNext()) {
					// Strips every non-digit character; for example, "+1 (555) 0100" becomes
					// "15550100".
					String contact = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("[^0-9]", "");
					String contactName = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
					contacts.add(new Contact(contact, contactName));
				}
			} finally {
				// Closing in finally releases the cursor even if reading a row throws; in that
				// case the list is never emitted.
				contactsCursor.close();
			}
			// The whole list goes out as a single item, followed at once by completion.
			emitter.onNext(contacts);
			emitter.onComplete();
		}
	}

	/**
	 * The adapter is built over the same sorted list that onItemClick indexes, so positions
	 * match the adapter rows.
	 */
	void showContacts(List<Contact> contacts) {
		this.contacts = contacts;
		adapter = new ViewHolderAdapter<>(getActivity(), contacts, ContactHolder.class, R.layout.rcl_item_contact, this);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
	}

	@Override public void onItemClick(int position) {
		Contact c = contacts.get(position);
		c.setSelected(!c.isSelected());
		// Redraws only the tapped row, which now reflects its flipped selection.
		adapter.notifyItemChanged(position);

		// Recounts the whole list on each tap instead of keeping a running total, so the count
		// always matches the selection flags.
		Disposable disposable = Flowable.fromIterable(contacts)
								   .filter(InviteItemPredicate.getInstance())
								   .count()
								   .subscribe(InviteErrorBiConsumer.create(this));
		disposables.add(disposable);
	}

	/**
	 * A count of zero hides the button with GONE, which also frees its layout space; any positive
	 * count shows it.
	 */
	void updateInviteButton(Long numberOfSelectedItems, Throwable error) throws Exception {
		if (numberOfSelectedItems == 0) {
			inviteBtn.setVisibility(View.GONE);
		} else {
			inviteBtn.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.inviteBtn) public void onInvite() {
		// Builds a semicolon-separated recipient list with a trailing semicolon; selected phones
		// "111" and "222" give "111;222;".
		String selectedContacts = "";

		for (Contact c : contacts) {
			selectedContacts = c.isSelected() ? selectedContacts + String.format("%s;", c.getPhone()) : selectedContacts;
		}

		// The numbers after smsto: pre-fill the recipients, and the sms_body extra pre-fills the
		// message text.
		Intent invite = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("smsto:" + selectedContacts));
		invite.putExtra("sms_body", getResources().getString(R.string.invite_sms_body));
		startActivity(invite);

		Answers.getInstance().logContentView(new ContentViewEvent().putContentType("Invite").putContentName("Invite Initiated"));
	}

	/**
	 * Selection is stored on the model, so onItemClick and onInvite read the same state.
	 */
	public class Contact {
		private String phone;
		private String name;
		private boolean selected = false;

		public Contact(String phone, String name) {
			this.phone = phone;
			this.name = name;
		}

		public String getPhone() {
			return phone;
		}

		public String getName() {
			return name;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
