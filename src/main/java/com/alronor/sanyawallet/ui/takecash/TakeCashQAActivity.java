/*
 * Shows a fixed list of six question-and-answer pairs taken from string resources. onCreate binds
 * the views, sets the title, fills items by pairing questionIds with answerIds by index, and then
 * attaches QaListAdapter. The adapter reads items and turns each resource id into text when a row
 * is shown. It also inflates rows with the context field, which onCreate sets before the adapter
 * exists.
 */
package com.alronor.sanyawallet.ui.takecash;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TakeCashQAActivity extends BaseActivity {

    @BindView(R.id.qa_listview)
    ListView mListView;

    private Context context;

    private List<QaItem> items = new ArrayList<>();

    private QaListAdapter adapter;

    /**
     * Must have as many entries as answerIds, because loadItems walks both arrays using this one's
     * length; entry i here goes with entry i there.
     */
    private int[] questionIds = new int[] {
            R.string.mine_wallet_getcash_q_1, R.string.mine_wallet_getcash_q_2,
            R.string.mine_wallet_getcash_q_3, R.string.mine_wallet_getcash_q_4,
            R.string.mine_wallet_getcash_q_5, R.string.mine_wallet_getcash_q_6
    };

    private int[] answerIds = new int[] {
            R.string.mine_wallet_getcash_a_1, R.string.mine_wallet_getcash_a_2,
            R.string.mine_wallet_getcash_a_3, R.string.mine_wallet_getcash_a_4,
            R.string.mine_wallet_getcash_a_5, R.string.mine_wallet_getcash_a_6
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_cash_qa;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        getTitleText().setText(R.string.mine_wallet_getcash_normal_qa);
        getLeftButton().setText(R.string.icon_zuojiantou);
        loadItems();
        setupAdapter();
    }

    private void loadItems() {
        int size = questionIds.length;
        for (int i = 0; i < size; i ++) {
            items.add(new QaItem(questionIds[i], answerIds[i]));
        }
    }

    private void setupAdapter() {
        adapter = new QaListAdapter();
        mListView.setAdapter(adapter);
    }

    /**
     * Holds two string resource ids rather than text; getView turns them into text through
     * setText(int).
     */
    class QaItem {
        public int question;
        public int answer;
        public QaItem(int q, int a) {
            this.question = q;
            this.answer = a;
        }
    }

    class QaListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position also serves as the id, because items only changes in loadItems, which
            // runs before the adapter is created.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Rows are recycled: a new row is inflated and its ViewHolder stored as the tag only
            // when convertView is null. Otherwise the stored holder is reused, and both texts are
            // reset from the item at this position either way.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_qa, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            }
            else {
                vh = (ViewHolder) convertView.getTag();
            }

            QaItem item = items.get(position);
            vh.question.setText(item.question);
            vh.answer.setText(item.answer);

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.qa_question_text)
            TextView question;
            @BindView(R.id.qa_anwser_text)
            TextView answer;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
