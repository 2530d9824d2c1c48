/*
 * Shows a car plate being typed as a row of one-character cells. setPlateType fixes the cell count
 * and clears the cells, setPlateNumber spreads the typed text across them, and isFilled checks
 * that no cell is blank. All three work on the same plateChars list, which becomes the adapter
 * data, so setPlateType has to run before text is spread into cells.
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;

import java.util.ArrayList;
import java.util.List;

public class InputPlateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public static final int PLATE_TYPE_NORMAL = 0; //普通车牌 7 位
    public static final int PLATE_TYPE_NEW = 1; //新能源 8 位
    public int focusIndex = 0;
    private int plateType;
    private List<String> plateChars = null;
    /**
     * Holds the full typed text, including any characters beyond the cell count.
     */
    private String plateNumber = "";

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertChar(helper, item);
    }

    public InputPlateAdapter(@Nullable List<String> data) {
        super(R.layout.item_input_car_plate, data);
        plateChars = new ArrayList<>();
    }

    protected void convertChar(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_input_text, item);
        // The underline view is shown for every cell except the last one.
        helper.setGone(R.id.input_line, helper.getAdapterPosition() != getData().size() - 1);
    }

    public int getPlateType() {
        return plateType;
    }

    public void setPlateType(int plateType) {
        this.plateType = plateType;
        // Any value other than PLATE_TYPE_NORMAL gives 8 cells.
        int plateSize = plateType == PLATE_TYPE_NORMAL ? 7 : 8;
        plateChars.clear();
        for (int i = 0; i < plateSize; i++) {
            plateChars.add("");
        }
        setNewData(plateChars);
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(CharSequence newInput) {
        plateNumber = newInput.toString();
        // With 7 cells, input "AB1" fills cells 0 to 2 and blanks cells 3 to 6. An 8-character
        // input keeps only the first 7 characters in the cells.
        for (int i = 0; i < plateChars.size(); i++) {
            if (newInput.length() > i) {
                plateChars.set(i, String.valueOf(newInput.charAt(i)));
            } else {
                plateChars.set(i, "");
            }
        }
        setNewData(plateChars);
    }

    public boolean isFilled() {
        // Reads the adapter data, so an empty list counts as filled.
        for (String plateChar : getData()) {
            if (TextUtils.isEmpty(plateChar)) {
                return false;
            }
        }
        return true;
    }
}
