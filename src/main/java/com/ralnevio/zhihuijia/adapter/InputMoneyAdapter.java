/*
 * Builds rows of money input fields. Each InputMoneyEntity is either a fixed amount shown as
 * read-only text (status 0) or an editable amount whose typed text a MoneyTextWatcher writes back
 * into the entity. Focus and text changes report the row position to the OnPositionChangeListener
 * given through setListener. That listener must be set before any row is edited or focused.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.oneshopping.InputMoneyEntity;
import com.ralnevio.zhihuijia.utils.ViewUtils;

import java.util.List;

public class InputMoneyAdapter extends BaseAdapter {

	OnPositionChangeListener listener;
	private Context context;
	private List<InputMoneyEntity> entries;
	private LayoutInflater inflater;

	public void setListener(OnPositionChangeListener listener) {
		this.listener = listener;
	}

	public InputMoneyAdapter(Context context, List<InputMoneyEntity> entries) {
		super();
		this.context = context;
		this.entries = entries;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup contain) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_money_recharge_item,
					contain, false);
		}
		EditText money_et = (EditText) ViewUtils.findView(convertView,
				R.id.input_money_et);
		InputMoneyEntity entity = entries.get(position);

		// The watcher from the previous bind is kept in a view tag. Removing it before any setText
		// stops a recycled field from writing into the entity it showed before.
		TextWatcher oldWatcher = (TextWatcher) money_et.getTag(R.id.input_money_et);
		if (oldWatcher != null) {
			money_et.removeTextChangedListener(oldWatcher);
			money_et.setTag(R.id.input_money_et, null);
		}

		if (entity.status == 0) {
			money_et.setText(entity.money);
			money_et.setInputType(InputType.TYPE_NULL);
		} else {
			// Text is cleared only when the field last belonged to a different entity or had no
			// watcher, so rebinding the same row keeps what the user typed. The entity's amount
			// then shows as the hint.
			if (!(oldWatcher instanceof MoneyTextWatcher) || ((MoneyTextWatcher) oldWatcher).entity != entity) {
				money_et.setText("");
			}
			money_et.setHint(entity.money);
			money_et.setInputType(InputType.TYPE_CLASS_NUMBER);
			MoneyTextWatcher watcher = new MoneyTextWatcher(this, entity, position);
			money_et.addTextChangedListener(watcher);
			money_et.setTag(R.id.input_money_et, watcher);
		}

		money_et.setOnFocusChangeListener(new MoneyFocusListener(this, position));

		return convertView;
	}

}
