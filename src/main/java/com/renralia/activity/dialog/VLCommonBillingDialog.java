package com.renralia.activity.dialog;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLMessage;
import com.renralia.define.VLView;
import com.renralia.dto.VLBillingDto;
import com.renralia.preference.VLBillingPref;

/**
 * Purchase confirmation (Japanese builds). YES stores the item as the other languages do and
 * opens the billing view, which returns to the given view.
 */
public class VLCommonBillingDialog extends AbstractVLDialog {

	private VLBillingDto billingDto;
	private VLView returnView;

	public VLCommonBillingDialog(AbstractVLActivity activity, VLBillingDto billingDto, VLView returnView) {
		super(activity, VLMessage.PURCHASE_MSG, true);
		this.billingDto = billingDto;
		this.returnView = returnView;
	}

	@Override
	protected void onPositive() {
		VLBillingPref.setGstoryTypeId(billingDto.getGstoryTypeId());
		VLBillingPref.setItemId(billingDto.getItemId());
		VLBillingPref.setProductNumber(billingDto.getProductNumber());
		VLBillingPref.setReturnViewName(returnView.getName());
		activity.startActivity(VLView.BILLING);
	}
}
