package com.alronor.sanyawallet.ui.card;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.stubserver.WalletStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import io.swagger.client.ApiException;
import io.swagger.client.api.CardApi;
import io.swagger.client.model.BindcardModel;

import static com.alronor.sanyawallet.ui.AccountTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Transit cards: binding one through the dialog's SMS code, and its recharges listed. */
@RunWith(RobolectricTestRunner.class)
public class TransitCardTest extends AccountTestSupport.SignedIn {
    private static final String CARD = "3100000000000001";
    private static final String OTHER_CARD = "3100000000000002";

    @After
    public void unbindCard() throws Exception {
        for (String card : new String[] {CARD, OTHER_CARD}) {
            try {
                new CardApi().logoutCard(card);
            } catch (Exception notBound) {
                // the test left it unbound
            }
        }
    }

    @Test
    public void theDialogSendsACodeAndTheCardIsBound() throws Exception {
        final TrafficCardActivity screen = Robolectric.buildActivity(TrafficCardActivity.class).setup().get();
        screen.findViewById(R.id.titleRightBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final TextView send = (TextView) screen.bindDialog.getView().findViewById(R.id.tv_Send);
        ((EditText) screen.bindDialog.getView().findViewById(R.id.et_Card)).setText(CARD);
        ((EditText) screen.bindDialog.getView().findViewById(R.id.et_PhoneNumber)).setText(WalletStore.SAMPLE_PHONE);
        send.performClick();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.walletStore().lastSmsCode(WalletStore.SAMPLE_PHONE, 7) != null && !send.isClickable();
            }
        });
        ((EditText) screen.bindDialog.getView().findViewById(R.id.et_Cord))
                .setText(server.walletStore().lastSmsCode(WalletStore.SAMPLE_PHONE, 7));
        screen.bindDialog.getView().findViewById(R.id.btn_Bind).performClick();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.cardNoTxt) != null
                        && CARD.equals(((TextView) list.getChildAt(0).findViewById(R.id.cardNoTxt)).getText().toString());
            }
        });
    }

    @Test
    public void theCardsRechargesAreListed() throws Exception {
        BindcardModel card = bind(CARD);
        final RechargeTrialActivity screen = Robolectric.buildActivity(RechargeTrialActivity.class,
                new Intent().putExtra("bindcardModel", card)).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.mRecyclerView);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
    }

    /** Binds the card to the user with an SMS code, as the bind dialog does, and gives the screens' card model. */
    private BindcardModel bind(String cardno) throws Exception {
        String code = server.walletStore().issueSmsCode(WalletStore.SAMPLE_PHONE, 7);
        new CardApi().bindCard(cardno, WalletStore.SAMPLE_PHONE, Integer.valueOf(code));
        BindcardModel card = new BindcardModel();
        card.setCardno(cardno);
        return card;
    }

    /** Binds the card and opens its detail screen from the list, as a user does. */
    private TrafficCardDetailActivity openDetail() throws Exception {
        bind(CARD);
        final TrafficCardActivity list = Robolectric.buildActivity(TrafficCardActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.cardNoTxt) != null;
            }
        });
        click(rows.getChildAt(0));
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(TrafficCardDetailActivity.class, intent).setup().get();
    }

    private static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
    }

    @Test
    public void theCardIsReportedLostAndFoundAgain() throws Exception {
        TrafficCardDetailActivity detail = openDetail();
        final View lostTip = detail.findViewById(R.id.cardTipTxt);
        click(detail.findViewById(R.id.lossTxt));
        confirm();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lostTip.getVisibility() == View.VISIBLE;
            }
        });
        click(detail.findViewById(R.id.lossTxt));
        confirm();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lostTip.getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void theCardIsUnbound() throws Exception {
        final TrafficCardDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.jieTieTxt));
        confirm();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return detail.isFinishing();
            }
        });
        try {
            assertEquals(0, new CardApi().getBindcardList(0, 100).size());
        } catch (ApiException noCards) {
            assertEquals(1003, noCards.getCode());
        }
    }

    @Test
    public void theCardsRidesAndAnnualChecksAreListed() throws Exception {
        TrafficCardDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.transactionsGridLayout));
        final TransactionActivity rides = Robolectric.buildActivity(TransactionActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        click(detail.findViewById(R.id.annualTrialGridLayout));
        final AnnualTrialActivity checks = Robolectric.buildActivity(AnnualTrialActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((RecyclerView) rides.findViewById(R.id.tradingRecycler)).getAdapter().getItemCount() == 2
                        && ((RecyclerView) checks.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1;
            }
        });
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    public void eachDaysFirstRideShowsTheDateAfterTheRidesAreReloadedWithANewOne() throws Exception {
        server.cardRide(OTHER_CARD, "2026-12-01 08:00:00");
        server.cardRide(OTHER_CARD, "2026-12-02 09:00:00");
        BindcardModel card = bind(OTHER_CARD);
        final TransactionActivity screen = Robolectric.buildActivity(TransactionActivity.class,
                new Intent().putExtra("bindcardModel", card)).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.tradingRecycler);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        server.cardRide(OTHER_CARD, "2026-12-02 18:00:00");
        // what a pull to refresh runs
        screen.loadRecords(false, 0, true);
        AccountTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 3;
            }
        });
        String[] headers = {"2026-12-02", null, "2026-12-01"};
        for (int i = 0; i < headers.length; i++) {
            TextView date = (TextView) list.getChildAt(i).findViewById(R.id.dateTxt);
            assertEquals(headers[i], date.getVisibility() == View.VISIBLE ? date.getText().toString() : null);
        }
    }
}
