/*
 * Shows a user's card applications as a RecyclerView list of card-styled rows, or a single
 * empty-tip row when there are none. setData replaces the backing list and refreshes it.
 * getItemViewType and getItemCount use the list size to choose between two row layouts, whose
 * resource ids also serve as the view types. Each row holder stores its model as a view tag during
 * binding, so click handlers set up once at creation read the current model from that tag and pass
 * it to the ApplyCardListener. Binding also sets colours, texts and visible controls from the
 * application status, and writes an audit-passed flag into the shared UserSession.
 */
package com.alronor.sanyawallet.ui.mine.applycard.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.core.EventDispatcher;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.common.EmptyViewHolder;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.util.ColorDarkener;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.DrawableFactory;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;

import io.swagger.client.model.ApplyCardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ApplyCardAadpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ApplyCardListener listener;

    private Context context;
    /**
     * Never null: it is created empty in the constructor and only cleared or refilled by setData,
     * so size zero always means the empty-tip row.
     */
    private List<ApplyCardModel> models;

    /**
     * Five card backgrounds; pickCardBackground draws an index from 0 to 4, which matches this
     * length.
     */
    private int [] cardBackgrounds = new int[]{R.drawable.bg_card_1, R.drawable.bg_card_2, R.drawable.bg_card_3,
            R.drawable.bg_card_4, R.drawable.bg_card_5};
    public ApplyCardAadpter(Context context) {
        this.context = context;
        models = new ArrayList<>();
    }

    /**
     * A null argument is ignored and the current rows stay. An empty list clears them, after which
     * the single empty-tip row shows. The elements are added to models, so later structural
     * changes to items itself are not seen.
     */
    public void setData(List<ApplyCardModel> items){
        if (items != null){
            models.clear();
            if (!items.isEmpty())
            models.addAll(items);
            notifyDataSetChanged();
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        // View types are layout resource ids from getItemViewType, so each case inflates the
        // layout whose id it matches. Any other type yields no holder.
        switch (viewType) {
            case R.layout.item_audit_info:
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audit_info, parent, false);
                final ApplyCardHolder applyHolder = new ApplyCardHolder(context, view);

                applyHolder.cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Listeners are attached once per holder, but holders are reused across
                        // positions. So the model is read from the tag that onBindViewHolder sets,
                        // not captured here. A row not yet bound has no tag, and the click is
                        // ignored.
                        ApplyCardModel model = (ApplyCardModel) applyHolder.itemView.getTag(R.id.apply_model);
                        if (model == null) return;
                        if (listener != null) {
                            // getAdapterPosition gives the row's current position, which can
                            // differ from the bound position after list changes, or be
                            // RecyclerView.NO_POSITION during an update.
                            listener.onCancel(applyHolder.getAdapterPosition(), model);
                        }
                    }
                });
                applyHolder.applyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ApplyCardModel model = (ApplyCardModel) applyHolder.itemView.getTag(R.id.apply_model);
                        if (model == null) return;
                        if (listener != null) {
                            listener.onApplyAgain(applyHolder.getAdapterPosition(), model);
                        }
                    }
                });
                applyHolder.info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ApplyCardModel model = (ApplyCardModel) applyHolder.itemView.getTag(R.id.apply_model);
                        if (model == null) return;
                        if (listener != null) {
                            listener.onInfoClick(model);
                        }
                    }
                });
                holder = applyHolder;
                break;
            case R.layout.item_empty_tip: {
                EmptyViewHolder emptyViewHolder = new EmptyViewHolder(parent);
                // The empty row's action is forwarded as onEmptyClick, with no model.
                emptyViewHolder.setOperationListener(new EmptyViewHolder.OnOperationClickListener() {
                    @Override
                    public void onClick() {
                        if (listener != null) listener.onEmptyClick();
                    }
                });
                holder = emptyViewHolder;
                break;
            }
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case R.layout.item_empty_tip: {
                EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
                // The type is set before bindData so the empty view shows its card-application
                // variant. null is passed because this row has no model.
                emptyHolder.setType(EmptyViewHolder.EmptyType.APPLY_CARD);
                emptyHolder.bindData(null);
                break;
            }
            case R.layout.item_audit_info: {
                // Reached only when models is non-empty, because getItemViewType returns this
                // layout only then.
                ApplyCardModel model = models.get(position);
                ApplyCardHolder cardHolder = (ApplyCardHolder) holder;
                // Stores the model for the click handlers created in onCreateViewHolder.
                cardHolder.itemView.setTag(R.id.apply_model, model);

                // A random background is chosen on every bind, so a row may change colour when
                // scrolled back into view. Status 4 overrides this below.
                cardHolder.cardLayout.setBackgroundResource(pickCardBackground());
                // The logo and company name come from the stored organization, not from the model,
                // so every row shows the same company.
                ImageLoader2.displayCompanyLogo(context,
                        OssManager.getInstance().getMidUrl(OrganizationStore.load().getServicelog()),
                        cardHolder.logoImg);
                cardHolder.companyTxt.setText(OrganizationStore.load().getServicename());
                cardHolder.cardTypeTxt.setText(model.getMaincardname());
                cardHolder.nameTxt.setText(model.getRealname());
                ImageLoader2.displayAvatar(context,
                        OssManager.getInstance().getMidUrl(model.getAvatar()),
                        cardHolder.avatarImg);

                int status = model.getStatus();
                // Resets to the colours captured when the holder was made. This keeps the grey
                // from status 4 from carrying over when a recycled holder binds a different
                // status.
                cardHolder.companyTxt.setTextColor(cardHolder.companyColor);
                cardHolder.cardTypeTxt.setTextColor(cardHolder.cardTypeColor);
                cardHolder.statusTxt.setTextColor(cardHolder.statusColor);
                // Statuses 1 to 4 have cases here; any other value gets only the visibility rules
                // below.
                switch (status) {
                    case 1:
                        cardHolder.statusTxt.setText(R.string.audit_status1);
                        break;
                    case 2:
                        // Status 2 puts the formatted getAfterat date into afterAt and leaves
                        // statusTxt unset, since statusTxt is hidden below.
                        cardHolder.afterAt.setText(context.getString(R.string.audit_status2,
                                DateUtils.formatDate(model.getAfterat())));
                        // onAuditPassed fires on every bind of a status-2 row, including rebinds
                        // while scrolling.
                        if (listener != null) listener.onAuditPassed(model);
                        break;
                    case 3:
                        cardHolder.statusTxt.setText(R.string.audit_status3);
                        break;
                    case 4:
                        // Status 4 greys all three texts and replaces the random background with
                        // the invalid-card one.
                        cardHolder.companyTxt.setTextColor(context.getResources().getColor(R.color.textDefualt3));
                        cardHolder.cardTypeTxt.setTextColor(context.getResources().getColor(R.color.textDefualt3));
                        cardHolder.statusTxt.setTextColor(context.getResources().getColor(R.color.textDefualt3));

                        cardHolder.statusTxt.setText(R.string.audit_status5);
                        cardHolder.cardLayout.setBackgroundResource(R.drawable.bg_card_invalid);
                        break;
                }
                // Traced by status: 1 shows the status text and the options bar with cancel only.
                // 2 hides both the status text and the options bar. 3 shows the status text, the
                // info icon, cancel and the second button. 4 shows the status text, cancel and the
                // second button.
                cardHolder.statusTxt.setVisibility(status == 2 ? View.GONE : View.VISIBLE);
                cardHolder.info.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
                cardHolder.optionsLayout.setVisibility(status == 2 ? View.GONE : View.VISIBLE);
                cardHolder.applyAgain.setVisibility(status != 1 ? View.VISIBLE : View.GONE);

                // Only status 4 uses the card_apply_again label. Statuses 2 and 3 show
                // card_info_edit on the same button, and status 1 hides it.
                cardHolder.applyAgain.setText(status == 4 ? R.string.card_apply_again : R.string.card_info_edit);

                UserSession userSession = UserSession.getInstance();
                // Every bound row overwrites this flag, so it reflects the row bound most
                // recently, and the session is saved on each bind.
                userSession.setAuditPassed(status == 2);
                EventDispatcher.save(context, userSession);
                break;
            }
        }
    }

    /**
     * A new Random is made per call. nextInt(5) returns 0 to 4, so cardBackgrounds must keep at
     * least five entries.
     */
    private int pickCardBackground() {
        Random random = new Random();
        int randomIndex = random.nextInt(5);
        return cardBackgrounds[randomIndex];
    }

    @Override
    public int getItemViewType(int position) {
        // position is ignored: an empty list gives the empty-tip type for its one row; otherwise
        // every row is an application row.
        return models.size() == 0 ? R.layout.item_empty_tip : R.layout.item_audit_info;
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the empty-tip row has a slot. For example, 0 models give
        // 1 item and 3 models give 3.
        return models.size() == 0 ? 1 : models.size();
    }

    public void setListener(ApplyCardListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from the rows. The listener may be unset, and each call site checks for null
     * first.
     */
    public interface ApplyCardListener {
        void onEmptyClick();

        void onCancel(int index, ApplyCardModel model);

        void onAuditPassed(ApplyCardModel model);

        void onApplyAgain(int index, ApplyCardModel model);

        void onInfoClick(ApplyCardModel model);
    }

    static class ApplyCardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardLayout)
        ConstraintLayout cardLayout;
        @BindView(R.id.logoImg)
        ImageView logoImg;
        @BindView(R.id.companyTxt)
        TextView companyTxt;
        @BindView(R.id.cardTypeTxt)
        TextView cardTypeTxt;
        @BindView(R.id.nameTxt)
        TextView nameTxt;
        @BindView(R.id.statusTxt)
        TextView statusTxt;
        @BindView(R.id.info)
        ImageView info;
        @BindView(R.id.avatarImg)
        ImageView avatarImg;
        @BindView(R.id.afterAt)
        TextView afterAt;
        @BindView(R.id.optionsLayout)
        ConstraintLayout optionsLayout;
        @BindView(R.id.cancel)
        TextView cancel;
        @BindView(R.id.applyAgain)
        TextView applyAgain;
        /**
         * Default text colours read right after binding; used to undo the status-4 grey when the
         * holder is rebound.
         */
        ColorStateList companyColor;
        ColorStateList cardTypeColor;
        ColorStateList statusColor;

        public ApplyCardHolder(Context context, @NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            companyColor = companyTxt.getTextColors();
            cardTypeColor = cardTypeTxt.getTextColors();
            statusColor = statusTxt.getTextColors();
            // Both buttons get rounded backgrounds of radius 18: red for cancel, the primary
            // colour for the second button.
            applyRoundedBackground(cancel, 18, context.getResources().getColor(R.color.red));
            applyRoundedBackground(applyAgain, 18, context.getResources().getColor(R.color.colorPrimary));
        }

        /**
         * Builds a two-state background: the given colour normally, and a darker shade from
         * ColorDarkener while pressed. Both shapes share the same radius.
         */
        private void applyRoundedBackground(View view, float radiusDp, int color) {
            Drawable normal = DrawableFactory.roundedRectDrawable(radiusDp, 0, color);
            Drawable pressed = DrawableFactory.roundedRectDrawable(radiusDp, 0,
                    ColorDarkener.darkenColor(color, 0xFF, 0x12));
            view.setBackground(DrawableFactory.pressedStateDrawable(normal, pressed));

        }
    }
}
