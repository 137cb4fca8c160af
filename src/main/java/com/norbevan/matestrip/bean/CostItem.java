/*
 * Describes one expense on a trip: who paid and when, the total fee, type, name and pay status,
 * whether it is shared, and the per-person shares as CostSharedUser items. showType holds one of
 * the three COST_ constants and starts at COST_CONTENT.
 */
package com.norbevan.matestrip.bean;

import java.util.Date;
import java.util.List;

public class CostItem extends DataObject {

	/**
	 * Fixes the serialized form's version, so a stream written earlier still reads back after
	 * compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private Long tripId;
	private Long accountId;
	private Date billTime;// 消费时间
	/**
	 * A whole-number Long, null until set.
	 */
	private Long feeTotal;// 总费用
	private String nickName;
	private Integer payStatus;
	private String description;
	private Integer itemType;// 消费类型
	private String itemName;
	private boolean isShare;
	/**
	 * The getter returns this same list rather than a copy.
	 */
	private List<CostSharedUser> costSharedUser;
	private List<Long> commonConsumers;
	/**
	 * Starts at COST_CONTENT (2) unless a caller sets COST_TITLE (1) or COST_END (3).
	 */
	private int showType = COST_CONTENT;
	
	public static final int COST_TITLE=1;
	public static final int COST_CONTENT=2;
	public static final int COST_END=3;

	@Override
	public ObjectType getObjectType() {
		return null;
	}

	public Long getTripId() {
		return tripId;
	}

	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public Date getBillTime() {
		return billTime;
	}

	public void setBillTime(Date billTime) {
		this.billTime = billTime;
	}

	public Long getFeeTotal() {
		return feeTotal;
	}

	public void setFeeTotal(Long feeTotal) {
		this.feeTotal = feeTotal;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getItemType() {
		return itemType;
	}

	public void setItemType(Integer itemType) {
		this.itemType = itemType;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public boolean isShare() {
		return isShare;
	}

	public void setShare(boolean isShare) {
		this.isShare = isShare;
	}

	public List<CostSharedUser> getCostSharedUser() {
		return costSharedUser;
	}

	public void setCostSharedUser(List<CostSharedUser> costSharedUser) {
		this.costSharedUser = costSharedUser;
	}

	public List<Long> getCommonConsumers() {
		return commonConsumers;
	}

	public void setCommonConsumers(List<Long> commonConsumers) {
		this.commonConsumers = commonConsumers;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	/**
	 * A non-static inner class, created as item.new CostSharedUser(). Each instance keeps a
	 * reference to the CostItem that created it, and Java serialization writes that enclosing item
	 * along with the share.
	 */
	public class CostSharedUser extends DataObject {

		private static final long serialVersionUID = 1L;
		private Long billId;
		private Long accountId;
		private String displayName;
		private String mobile;
		private Long shareFee;

		public Long getBillId() {
			return billId;
		}

		public void setBillId(Long billId) {
			this.billId = billId;
		}

		public Long getAccountId() {
			return accountId;
		}

		public void setAccountId(Long accountId) {
			this.accountId = accountId;
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public Long getShareFee() {
			return shareFee;
		}

		public void setShareFee(Long shareFee) {
			this.shareFee = shareFee;
		}

		/**
		 * Returns null, as CostItem itself does.
		 */
		@Override
		public ObjectType getObjectType() {
			return null;
		}
	}
}
