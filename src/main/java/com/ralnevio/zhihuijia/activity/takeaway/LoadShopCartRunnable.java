/*
 * Restores saved cart counts for the supermarket's shop onto its product beans, then sends empty
 * message 0 to the activity's handler.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import com.ralnevio.zhihuijia.data.database.TakeawayShopcartDB;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopCartEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdBean;

import java.util.List;

class LoadShopCartRunnable implements Runnable {

	final SupermarketMainActivity activity;

	LoadShopCartRunnable(SupermarketMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		List<TakeawayShopCartEntity> list = TakeawayShopcartDB.getInstance(activity.mContext).queryAll(activity.shopBean.id+"");
		// Cleared even when the query returns null, so the list is then left empty.
		activity.mShopCartBeanList.clear();
		if (list != null)
			activity.mShopCartBeanList.addAll(list);

		// Nested scan of cart entries against products, matching getProdId to getI with equals.
		// For example, 3 entries and 40 products make 120 comparisons. If several entries match
		// one product, the last one's count wins. Unmatched products keep their count.
		if(activity.mShopCartBeanList!=null&&activity.mShopCartBeanList.size()>0&&activity.shopProdBeanList.size()>0){
			for(int i = 0;i<activity.mShopCartBeanList.size();i++){
				for(int j=0;j<activity.shopProdBeanList.size();j++){
					if(((TakeawayShopCartEntity) activity.mShopCartBeanList.get(i)).getProdId().equals(((TakeawayShopProdBean) activity.shopProdBeanList.get(j)).getI())){
						((TakeawayShopProdBean) activity.shopProdBeanList.get(j)).setShopcartCount(((TakeawayShopCartEntity) activity.mShopCartBeanList.get(i)).getShopCarCount());
					}
				}

			}
		}
		// Sent in every case, including an empty cart or no products.
		activity.mHandler.sendEmptyMessage(0);
	}
}
