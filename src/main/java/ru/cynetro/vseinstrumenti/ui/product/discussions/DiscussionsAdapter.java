/*
 * Shows discussion entries in a RecyclerView, one inflated row per entry. Binding reformats each
 * entry's date, and for a reply that is not an admin answer it builds the comment from a format
 * string with the parent's user name in a medium typeface. Tapping a row's reply view passes that
 * row's discussion to the adapter's onReplyClick callback.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import ru.cynetro.vseinstrumenti.data.model.Discussion;
import ru.cynetro.vseinstrumenti.data.model.DiscussionType;
import ru.cynetro.vseinstrumenti.extensions.DateExtKt;
import ru.cynetro.vseinstrumenti.extensions.StringExtKt;

public final class DiscussionsAdapter extends RecyclerView.Adapter {
   private final ArrayList discussions;
   private Function1<Discussion, Unit> onReplyClick;

   public DiscussionsAdapter(ArrayList discussions) {
      this.discussions = discussions;
      // The default callback returns Unit and does nothing, so reply taps are ignored until
      // setOnReplyClick is called.
      this.onReplyClick = discussion -> onReplyClick$ignoreReplyClick(discussion);
   }

   @Override
   public int getItemCount() {
      return this.discussions.size();
   }

   /**
    * Both casts rely on onCreateViewHolder creating only DiscussionViewHolder and on the list
    * holding only Discussion objects; any other element throws ClassCastException.
    */
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((DiscussionViewHolder)holder).bind((Discussion)this.discussions.get(position));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
      // layout parameters.
      return new DiscussionViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558758, parent, false));
   }

   public final Function1<Discussion, Unit> getOnReplyClick() {
      return this.onReplyClick;
   }

   public final void setOnReplyClick(Function1<Discussion, Unit> onReplyClick) {
      this.onReplyClick = onReplyClick;
   }

   private static final Unit onReplyClick$ignoreReplyClick(Discussion it) {
      return Unit.INSTANCE;
   }

   public final class DiscussionViewHolder extends RecyclerView.ViewHolder {
      private final TextView dateView;
      private final TextView userNameView;
      private final TextView commentView;
      private final TextView replyView;

      public DiscussionViewHolder(View itemView) {
         super(itemView);
         this.dateView = (TextView)itemView.findViewById(2131364619);
         this.userNameView = (TextView)itemView.findViewById(2131364620);
         this.commentView = (TextView)itemView.findViewById(2131364618);
         this.replyView = (TextView)itemView.findViewById(2131364616);
      }

      public final void bind(Discussion discussion) {
         // Parses the raw date string with a fixed pattern and formats it with dots; mask 2 makes
         // the callee use its default for the argument passed as null.
         String date = DateExtKt.formatDotDate(StringExtKt.parseDate$default(discussion.getDate(), "yyyy-MM-dd'T'HH:mm:ss+SSS", null, 2, null));
         this.userNameView.setText(discussion.getUserName());
         this.dateView.setText(date);
         // Only a reply that is not an admin answer is formatted with the parent's user name;
         // top-level entries and admin answers show the comment unchanged.
         if (discussion.getParent() != null && discussion.getDiscussionType() != DiscussionType.ADMIN_ANSWER) {
            String text = this.itemView.getContext().getString(2132018112, new Object[]{discussion.getParent().getUserName(), discussion.getComment()});
            SpannableString spannableString = new SpannableString(text);
            // Medium typeface over the replied-to user name and the character after it.
            spannableString.setSpan(new TypefaceSpan("sans-serif-medium"), 0, discussion.getParent().getUserName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.commentView.setText(spannableString);
         } else {
            this.commentView.setText(discussion.getComment());
         }

         TextView replyView = this.replyView;
         DiscussionsAdapter adapter = DiscussionsAdapter.this;
         // Set again on every bind so a recycled row reports the discussion it shows now; the
         // callback is looked up at click time, so a later setOnReplyClick also reaches rows
         // already bound.
         replyView.setOnClickListener(view -> bind$lambda$4$lambda$3(adapter, discussion, view));
      }

      private static final void bind$lambda$4$lambda$3(DiscussionsAdapter adapter, Discussion discussion, View it) {
         adapter.getOnReplyClick().invoke(discussion);
      }
   }
}
