/*
 * Keeps the shopping-cash field within the smallest of three limits: the typed number, a cap, and
 * the order amount left after advanced cash and point card. The cap is voucherAmount when it is
 * positive and below availableShoppingCashAmount; otherwise it is availableShoppingCashAmount. The
 * result is written back under the shoppingCashUsed guard flag, and the order is then refreshed.
 */
package com.eldero.mall.ui.order;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigInteger;

import com.eldero.mall.R;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

class ShoppingCashInputWatcher implements TextWatcher
{
	final BaseOrderSettlementActivity activity;

	ShoppingCashInputWatcher(BaseOrderSettlementActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (activity.shoppingCashUsed)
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
		if (!activity.shoppingCashUsed)
		{
			String inputStr = s.toString().trim();
			String resultStr = "";
			// Remaining is truncated to int. For example, goodsAmount 100 minus 15 advanced cash
			// minus 5 point card gives 80.
			int remainAmount = (int) (activity.goodsAmount - activity.getUsedAdvancedCash() - activity.getUsedPointCard());
			// Zero or negative remaining, empty text, or text that is not all digits leaves
			// resultStr as "", which clears the field.
			if (remainAmount > 0)
			{
				if (!StringUtils2.isEmpty(inputStr) && CommonUtils.isDigitsOnly(inputStr))
				{
					// BigInteger parsing capped at Integer.MAX_VALUE keeps long digit strings from
					// overflowing the int.
					int inputValue = new BigInteger(inputStr.trim()).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
					if (activity.voucherAmount > 0)
					{
						// The voucher acts as the cap only when the available balance exceeds it.
						// If the balance is at or below the voucher, the balance is the cap, as in
						// the branch without a voucher.
						if (activity.availableShoppingCashAmount > activity.voucherAmount)
						{
							if (inputValue > activity.voucherAmount)
							{
								if (remainAmount > activity.voucherAmount)
								{
									resultStr = ((int) activity.voucherAmount + "");
									// The limit toast appears only when the voucher itself cuts
									// the input. With voucher 20, available 50 and remaining 80,
									// typing 30 gives "20" and a toast. With remaining 15, the
									// same input gives "15" and no toast.
									activity.showToast(activity.getString(R.string.shopping_cash_limit, resultStr));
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
						else
						{
							// For example, voucher 60, available 50, remaining 80 and input 55
							// give 50.
							if (inputValue > activity.availableShoppingCashAmount)
							{
								if (remainAmount > activity.availableShoppingCashAmount)
								{
									resultStr = ((int) activity.availableShoppingCashAmount + "");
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
					else
					{
						// Without a voucher, with 40 available and 25 remaining, typing 30 gives
						// 25 and typing 10 keeps 10.
						if (inputValue > activity.availableShoppingCashAmount)
						{
							if (remainAmount > activity.availableShoppingCashAmount)
							{
								resultStr = ((int) activity.availableShoppingCashAmount + "");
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
			}
			// setText calls watchers synchronously, so the flag is raised first. The nested
			// afterTextChanged call then skips recalculation.
			activity.shoppingCashUsed = true;
			activity.shoppingCashInput.setText(resultStr);
			activity.shoppingCashInput.setSelection(resultStr.length());
			activity.shoppingCashUsed = false;

			activity.refreshOrderData();
		}
	}
}
