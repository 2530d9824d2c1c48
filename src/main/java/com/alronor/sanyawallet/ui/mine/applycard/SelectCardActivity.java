/*
 * Hosts a flow of fragments in rootFrame, driven by callbacks from them: it opens on the audit
 * info fragment, the right title button moves on to city selection, a chosen city opens a card
 * list and a chosen card opens a further card list. Each step replaces the frame and pushes a back
 * stack entry named by its tag, and the title and right button are updated to match. goBack,
 * reached from the left button, the hardware back key and onClick, pops one entry at a time and
 * finishes when the audit entry is on top or the stack is empty.
 */
package com.alronor.sanyawallet.ui.mine.applycard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.applycard.fragment.AuditInfoFragment;
import com.alronor.sanyawallet.ui.mine.applycard.fragment.SelectCardFragment;
import com.alronor.sanyawallet.ui.mine.applycard.fragment.SelectCityFragment;

import io.swagger.client.model.MaincardModel;

import java.io.Serializable;
import java.util.List;

/**
 * 申请特殊卡
 */

public class SelectCardActivity extends BaseActivity implements AuditInfoFragment.AuditListener,
        SelectCardFragment.SelectCardListener, SelectCityFragment.CityListener{

    /**
     * These tags serve as back stack entry names, not fragment tags, and isCurrentTag compares
     * against those names.
     */
    private static final String AUDIT_INFO_TAG = "AuditInfoFragment";
    private static final String SELECT_CARD_TAG = "SelectCardFragment";
    //点击申请之后到这个界面
    private static final String SELECT_CITY_TAG = "SelectCityFragment";

    private String currentFragmentTag = "";

    /**
     * Set in onCreate; goBack, the fragment-showing callbacks and onActivityResult all need it
     * non-null.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleText().setText(R.string.mine_special_card);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        //申请卡
        getRightButton().setText(R.string.apply_text);
        getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEmptyClick();
            }
        });
        // The audit fragment is pushed onto the back stack like the others and sits at its bottom,
        // which is what lets goBack stop there and finish.
        fragmentManager = getSupportFragmentManager();
        AuditInfoFragment auditInfoFragment=new AuditInfoFragment();
        auditInfoFragment.setListener(this);
        showFragment(fragmentManager,auditInfoFragment,AUDIT_INFO_TAG);
        currentFragmentTag=AUDIT_INFO_TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_card;
    }

    //点击申请卡，跳到选择地区的界面
    @Override
    public void onEmptyClick() {
        // The right button is blanked and its listener removed so it does nothing on later
        // screens; goBack and onActivityResult restore both once the audit entry is back on top.
        getRightButton().setText("");
        getRightButton().setOnClickListener(null);
        getTitleText().setText(R.string.select_city);
        SelectCityFragment selectCityFragment=new SelectCityFragment();
        selectCityFragment.setListener(this);
        showFragment(fragmentManager,selectCityFragment,SELECT_CITY_TAG);
        currentFragmentTag=SELECT_CITY_TAG;
    }

    //当选择了城市之后，跳到选择所需要的卡
    @Override
    public void onCitySelected(String cityName) {
        getRightButton().setText("");
        getRightButton().setOnClickListener(null);
        getTitleText().setText(R.string.apply_special_card);
        SelectCardFragment selectCardFragment=new SelectCardFragment();
        // The chosen city name becomes the card fragment's keyword.
        selectCardFragment.setKeyword(cityName);
        showFragment(fragmentManager,selectCardFragment,SELECT_CARD_TAG);
        currentFragmentTag=SELECT_CARD_TAG;
    }

    @Override
    public void onCardSelected(int isMainCard, List<MaincardModel> subcards, boolean isSubCard, String cardName) {
        // Another SELECT_CARD_TAG entry is pushed on top of the current one, so the stack can hold
        // several card entries; backing out of one leaves the title and right button as they are,
        // because neither check in goBack matches.
        SelectCardFragment scf=new SelectCardFragment();
        scf.setKeyword(cardName);
        Bundle b=new Bundle();
        // The cast throws ClassCastException at once if the list passed in is not of a
        // Serializable type.
        b.putSerializable("subcards", (Serializable) subcards);
        b.putBoolean("isMainCard",isSubCard);
        scf.setArguments(b);
        showFragment(fragmentManager,scf,SELECT_CARD_TAG);
        currentFragmentTag=SELECT_CARD_TAG;
    }
    //按下物理回退按钮，和左上方的回退一样
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            // Returning true consumes the back key, so the default handling does not finish the
            // activity and goBack alone decides.
            case KeyEvent.KEYCODE_BACK:
                goBack();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /** The title's back button (its binding's click). */
    public void onClick() {
        goBack();
    }

    public void goBack(){
        // Trace with stack [audit, city, card]: a back press pops card, leaves city on top and
        // sets its title; the next pops city and restores the audit title and apply button; the
        // next finds audit on top and finishes.
        if (fragmentManager.getBackStackEntryCount()>0){
            if (isCurrentTag(fragmentManager,AUDIT_INFO_TAG)){
                finish();  //只剩一个fragment的时候退出
                return;
            }
            // A null name with flags 0 pops only the top entry, and doing it immediately lets the
            // checks below see the new top.
            fragmentManager.popBackStackImmediate(null, 0);
            if (isCurrentTag(fragmentManager,AUDIT_INFO_TAG)){
                getTitleText().setText(R.string.mine_special_card);
                getRightButton().setText(R.string.apply_text);
                getRightButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onEmptyClick();
                    }
                });
            }
            if (isCurrentTag(fragmentManager,SELECT_CITY_TAG)){
                getTitleText().setText(R.string.select_city);
            }
        }else {
            finish();
        }
    }

    /**
     * Reads the name of the last back stack entry, so the stack must hold at least one entry when
     * this is called.
     */
    private boolean isCurrentTag(FragmentManager fragmentManager,String tag){
        if (tag.equals(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount()-1).getName())){
            return true;
        }else {
            return false;
        }
    }

    private void showFragment(FragmentManager fragmentManager,Fragment fragment,String fragmentTag){
        // addToBackStack names the entry with the tag; commitAllowingStateLoss lets the change
        // commit even after state is saved, at the cost of it being lost if the activity is later
        // restored.
        fragmentManager.beginTransaction()
                .addToBackStack(fragmentTag)
                .replace(R.id.rootFrame,fragment)
                .commitAllowingStateLoss();
    }
//返回成功之后，回到审核信息的fragment
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 returns to the audit screen.
        if (resultCode == RESULT_OK && requestCode == 1){
            // Popping by name with flags 0 removes every entry above the newest audit entry but
            // keeps that entry, so it ends up on top.
            fragmentManager.popBackStackImmediate(AUDIT_INFO_TAG, 0);
            if (isCurrentTag(fragmentManager,AUDIT_INFO_TAG)){
                getTitleText().setText(R.string.mine_special_card);
                getRightButton().setText(R.string.apply_text);
                getRightButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onEmptyClick();
                    }
                });
            }
        }
    }
}
