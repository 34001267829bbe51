/*
 * Row for a phone contact in an invite list. It shows the contact's name, phone number and an icon
 * that reflects whether the contact is selected, and reports taps on the row as the adapter
 * position to an ItemClickCallback.
 */
package ir.qualerix.stars.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.BaseViewHolder;
import ir.qualerix.stars.helpers.listeners.ItemClickCallback;
import ir.qualerix.stars.helpers.views.StyledTextView;
import ir.qualerix.stars.mvp.controllers.InviteController;

public class ContactHolder extends BaseViewHolder<InviteController.Contact, ItemClickCallback> implements View.OnClickListener {
    @BindView(R.id.contactName)
    StyledTextView contactName;

    @BindView(R.id.contactPhone)
    StyledTextView contactPhone;

    @BindView(R.id.selectImage)
    ImageView selectImage;


    public ContactHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The row as a whole is clickable, so the selection icon needs no listener of its own.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindView(Context context, InviteController.Contact model) {
        contactName.setText(model.getName());
        contactPhone.setText(model.getPhone());

        // The icon is set in both branches, so a reused row never keeps the previous contact's
        // selection state.
        if (model.isSelected()){
            selectImage.setImageResource(R.drawable.ic_check_circle_purple_36dp);
        }
        else{
            selectImage.setImageResource(R.drawable.ic_add_circle_outline_grey_36dp);
        }
    }

    @Override
    public void onClick(View view) {
        // Selection is not changed here; the icon changes only when bindView runs again with an
        // updated Contact.
        callback.onItemClick(getAdapterPosition());
    }
}
