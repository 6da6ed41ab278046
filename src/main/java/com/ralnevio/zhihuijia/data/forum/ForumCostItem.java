/*
 * A cost entry that can travel in an Android Parcel or through Java serialization. The Parcel
 * constructor must read strings in the same order writeToParcel writes them: cost, then count.
 */
package com.ralnevio.zhihuijia.data.forum;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ForumCostItem implements Parcelable, Serializable {
	private String cost;
	private String count;
	
	/**
	 * A no-argument constructor for building an entry field by field or by reflection.
	 */
	public ForumCostItem() {

	}

	public ForumCostItem(Parcel support) {
		cost = support.readString();
		count =support.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCost() {
		return cost;
	}

	public String getCount() {
		return count;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Android looks up this static CREATOR to rebuild entries from a Parcel.
	 */
	public static final Parcelable.Creator<ForumCostItem> CREATOR = new Parcelable.Creator<ForumCostItem>() {

		@Override
		public ForumCostItem createFromParcel(Parcel in) {
			return new ForumCostItem(in);
		}

		@Override
		public ForumCostItem[] newArray(int size) {
			return new ForumCostItem[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(cost);
		out.writeString(count);
	}



}
