/*
 * Tracks one customer's progress: contact details, status, creation time and protection-period
 * end, then a value and a matching Date field for each later step (introduce, arrive, pledged
 * chips, subscribe, contract, payment, commission). Every value, dates and amounts included, is
 * kept as a String, so no parsing, format rule or ordering between steps is enforced. Each setter
 * stores whatever it receives, null included, and each getter returns it unchanged.
 */
package com.example.tab;

public class yixiangzhuangtaitab {
	/**
	 * Identifier of this customer record, kept as text like every other field.
	 */
	String CID;
	String CustomName;//顾客姓名
	String CustomPhone;//顾客电话
	String CustomStatus;//顾客状态
	String CreateTime;//创建时间
	/**
	 * Kept as a string, so comparing it with the current time needs the caller to parse it in
	 * whatever format it was stored.
	 */
	String ProtectEndDate;//保护期结束时间
	String CustomProcess;//客户当前进展
	String CustomIntent;//意向户型
	String CustomIntroduce;//推荐客户
	String CustomIntroduceDate;//推荐客户时间
	String CustomArrive;//到访工作员
	String CustomArriveDate;//到访时间
	String CustomPledgedChips;//认筹置业顾问
	String CustomPledgedChipsDate;//认筹时间
	String CustomSubscribe;//认购置业顾问
	String CustomSubscribeDate;//认购时间
	String CustomContract;//签约置业顾问
	String CustomContractDate;//签约时间
	String CustomPayment;//回款置业顾问
	String CustomPaymentDate;//回款时间
	/**
	 * An amount held as text; any arithmetic needs parsing first, and an empty or null value must
	 * be handled by the caller.
	 */
	String PayCommission;//获得佣金
	String PayCommissionDate;//佣金获得时间
	/**
	 * The fields are package-private, so classes in com.example.tab can bypass these accessors,
	 * which add no logic of their own.
	 */
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public String getCustomName() {
		return CustomName;
	}
	public void setCustomName(String customName) {
		CustomName = customName;
	}
	public String getCustomPhone() {
		return CustomPhone;
	}
	public void setCustomPhone(String customPhone) {
		CustomPhone = customPhone;
	}
	public String getCustomStatus() {
		return CustomStatus;
	}
	public void setCustomStatus(String customStatus) {
		CustomStatus = customStatus;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getProtectEndDate() {
		return ProtectEndDate;
	}
	public void setProtectEndDate(String protectEndDate) {
		ProtectEndDate = protectEndDate;
	}
	public String getCustomProcess() {
		return CustomProcess;
	}
	public void setCustomProcess(String customProcess) {
		CustomProcess = customProcess;
	}
	public String getCustomIntent() {
		return CustomIntent;
	}
	public void setCustomIntent(String customIntent) {
		CustomIntent = customIntent;
	}
	public String getCustomIntroduce() {
		return CustomIntroduce;
	}
	public void setCustomIntroduce(String customIntroduce) {
		CustomIntroduce = customIntroduce;
	}
	public String getCustomIntroduceDate() {
		return CustomIntroduceDate;
	}
	public void setCustomIntroduceDate(String customIntroduceDate) {
		CustomIntroduceDate = customIntroduceDate;
	}
	public String getCustomArrive() {
		return CustomArrive;
	}
	public void setCustomArrive(String customArrive) {
		CustomArrive = customArrive;
	}
	public String getCustomArriveDate() {
		return CustomArriveDate;
	}
	public void setCustomArriveDate(String customArriveDate) {
		CustomArriveDate = customArriveDate;
	}
	public String getCustomPledgedChips() {
		return CustomPledgedChips;
	}
	public void setCustomPledgedChips(String customPledgedChips) {
		CustomPledgedChips = customPledgedChips;
	}
	public String getCustomPledgedChipsDate() {
		return CustomPledgedChipsDate;
	}
	public void setCustomPledgedChipsDate(String customPledgedChipsDate) {
		CustomPledgedChipsDate = customPledgedChipsDate;
	}
	public String getCustomSubscribe() {
		return CustomSubscribe;
	}
	public void setCustomSubscribe(String customSubscribe) {
		CustomSubscribe = customSubscribe;
	}
	public String getCustomSubscribeDate() {
		return CustomSubscribeDate;
	}
	public void setCustomSubscribeDate(String customSubscribeDate) {
		CustomSubscribeDate = customSubscribeDate;
	}
	public String getCustomContract() {
		return CustomContract;
	}
	public void setCustomContract(String customContract) {
		CustomContract = customContract;
	}
	public String getCustomContractDate() {
		return CustomContractDate;
	}
	public void setCustomContractDate(String customContractDate) {
		CustomContractDate = customContractDate;
	}
	public String getCustomPayment() {
		return CustomPayment;
	}
	public void setCustomPayment(String customPayment) {
		CustomPayment = customPayment;
	}
	public String getCustomPaymentDate() {
		return CustomPaymentDate;
	}
	public void setCustomPaymentDate(String customPaymentDate) {
		CustomPaymentDate = customPaymentDate;
	}
	public String getPayCommission() {
		return PayCommission;
	}
	public void setPayCommission(String payCommission) {
		PayCommission = payCommission;
	}
	public String getPayCommissionDate() {
		return PayCommissionDate;
	}
	public void setPayCommissionDate(String payCommissionDate) {
		PayCommissionDate = payCommissionDate;
	}
	
	

}
