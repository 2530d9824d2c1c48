/*
 * Feeds a plate-entry keyboard grid with one key per string. Each cell is registered as a child
 * click target, so taps reach the caller's child-click listener. The grid shows either 31 province
 * characters or 36 digits and letters, and switchKeyboard swaps between the two lists.
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;

import java.util.Arrays;
import java.util.List;

public class CarKeyBoardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String[] provinceArray = {"粤", "京", "沪", "川", "闽", "鄂", "豫", "赣", "晋", "黑", "渝",
            "苏", "浙", "津", "贵", "青", "琼", "宁", "吉", "蒙", "冀",
            "湘", "皖", "桂", "云", "陕", "甘", "藏", "新", "辽", "鲁"};
    private String[] keyArray = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H", "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M"};
    private List<String> provinceList = Arrays.asList(provinceArray);
    private List<String> keyList = Arrays.asList(keyArray);

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertKey(helper, item);
    }

    public CarKeyBoardAdapter(@Nullable List<String> data) {
        super(R.layout.item_key_words, data);
        // The list passed in is replaced at once, so the keyboard always starts on the province
        // keys.
        setNewData(provinceList);
    }

    protected void convertKey(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_key_word, item);
        helper.addOnClickListener(R.id.tv_item_key_word);
    }

    /**
     * 0 selects the provinces and 1 the digit-and-letter keys. Any other value leaves the current
     * keys in place.
     */
    public void switchKeyboard(int keyboardType) {
        if (keyboardType == 0) {
            setNewData(provinceList);
        } else if (keyboardType == 1) {
            setNewData(keyList);
        }
    }
}
