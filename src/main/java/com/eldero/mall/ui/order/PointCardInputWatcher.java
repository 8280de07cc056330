/*
 * Keeps the point-card field at the smallest of three values: the typed number,
 * availablePointCardAmount, and the order amount left after shopping cash and advanced cash. It
 * writes that value back and refreshes the order totals. The activity's advancedCashUsed flag
 * guards the write-back against re-entry.
 */
package com.eldero.mall.ui.order;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigInteger;

import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

class PointCardInputWatcher implements TextWatcher
{
	final BaseOrderSettlementActivity activity;

	PointCardInputWatcher(BaseOrderSettlementActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (activity.advancedCashUsed)
		{
			// flag is set while afterTextChanged updates the text itself
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		if (!activity.advancedCashUsed)
		{
			String inputStr = s.toString().trim();
			String resultStr = "";
			// The remaining amount is truncated to int. For example, goodsAmount 80 minus 10
			// shopping cash minus 20 advanced cash gives 50.
			int remainAmount = (int) (activity.goodsAmount - activity.getUsedShoppingCash() - activity.getUsedAdvancedCash());
			// Zero or negative remaining, empty text, or non-digit text leaves resultStr as "",
			// which clears the field.
			if (remainAmount > 0)
			{
				if (!StringUtils2.isEmpty(inputStr) && CommonUtils.isDigitsOnly(inputStr))
				{
					// BigInteger parsing capped at Integer.MAX_VALUE stops long inputs from
					// overflowing the int.
					int inputValue = new BigInteger(inputStr.trim()).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
					// With 30 points available and 50 remaining, typing 45 gives 30 and typing 12
					// keeps 12. With 10 remaining, typing 12 gives 10.
					if (inputValue > activity.availablePointCardAmount)
					{
						if (remainAmount > activity.availablePointCardAmount)
						{
							resultStr = ((int) activity.availablePointCardAmount + "");
						}
						else
						{
							resultStr = remainAmount + "";
						}
					}
					else
					{
						if (remainAmount > inputValue)
						{
							resultStr = inputValue + "";
						}
						else
						{
							resultStr = remainAmount + "";
						}
					}
				}
			}
			// setText calls text watchers before it returns, so the flag is raised first. The
			// nested afterTextChanged call then does no recalculation.
			activity.advancedCashUsed = true;
			activity.pointCardInput.setText(resultStr);
			activity.pointCardInput.setSelection(resultStr.length());
			activity.advancedCashUsed = false;
			// The refresh happens only after the flag is lowered and the clamped text is in place.
			activity.refreshOrderData();
		}
	}
}
