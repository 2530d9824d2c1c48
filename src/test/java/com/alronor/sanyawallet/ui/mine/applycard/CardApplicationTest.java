package com.alronor.sanyawallet.ui.mine.applycard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.ui.AccountTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import io.swagger.client.api.MainCardApi;
import io.swagger.client.model.MaincardModel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Card application: an application under review shows its state and can be withdrawn; a city lists its cards, which lead to the form. */
@RunWith(RobolectricTestRunner.class)
public class CardApplicationTest {

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.startServer();
        AccountTestSupport.signIn();
    }

    @After
    public void tearDown() {
        UserSession.getInstance().logout();
    }

    @Test
    public void anApplicationUnderReviewIsShownAndWithdrawn() throws Exception {
        new MainCardApi().applyCard("张三", "a.png", "身份证", "460200199001011234", 1, "b.png", "c.png", "d.png", 2,
                "", "", "", "");
        final SelectCardActivity activity = Robolectric.buildActivity(SelectCardActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.mRecyclerView);
        final String underReview = activity.getString(R.string.audit_status1);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return underReview.equals(status(list));
            }
        });

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return new MainCardApi().getApplyInfoList().get(0).getStatus() == 4 && !underReview.equals(status(list));
            }
        });
        assertEquals(1, new MainCardApi().getApplyInfoList().size());
    }

    @Test
    public void aCityListsItsCardsAndASubCardOpensTheForm() throws Exception {
        final SelectCardActivity activity = Robolectric.buildActivity(SelectCardActivity.class).setup().get();
        AccountTestSupport.click(activity.getRightButton());
        RecyclerView cities = (RecyclerView) activity.findViewById(R.id.mRecyclerView);
        cities.measure(0, 0);
        cities.layout(0, 0, 1000, 2000);
        AccountTestSupport.click(AccountTestSupport.withText(cities, "三亚市"));
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cardNames(activity).equals("三亚普通卡,");
            }
        });

        // a card with sub-cards lists those of the city, and one of them opens the form
        cardsList(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("三亚老年卡,三亚学生卡,", cardNames(activity));
        cardsList(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardInfoEditActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("三亚老年卡", ((MaincardModel) form.getSerializableExtra("maincardModel")).getCardname());
    }

    private static RecyclerView cardsList(SelectCardActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String cardNames(SelectCardActivity activity) {
        RecyclerView list = cardsList(activity);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.cardTypeTxt)).getText()).append(',');
        }
        return names.toString();
    }

    private static String status(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.statusTxt)).getText().toString();
    }

    @Test
    public void editingAnApplicationOffersItsCardsDocumentTypes() throws Exception {
        new MainCardApi().applyCard("张三", "a.png", "学生证", "460200199001011234", 1, "b.png", "c.png", "d.png", 5,
                "", "", "", "");
        Intent edit = new Intent().putExtra("applyCardModel", new MainCardApi().getApplyInfoList().get(0));
        CardInfoEditActivity form = Robolectric.buildActivity(CardInfoEditActivity.class, edit).setup().get();
        AccountTestSupport.click(form.findViewById(R.id.idTypeLinear));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("身份证", ((TextView) form.findViewById(R.id.nameTypeTxt)).getText().toString());
    }
}
