/*
 * Groups a customer's details as public String fields with no methods, so callers read and assign
 * them directly, and any unset field stays null. Many names come in pairs, such as CustomArrive
 * and CustomArriveDate, and each is held as a separate String with nothing keeping the pair
 * consistent.
 */
package com.example.tab;

public class jiedaixiangqintab {

	public String CID;
	public String CustomName;
	public String CustomPhone;
	public String CustomIntent;
	public String CustomIntroduceDate;
	public String CustomArriveDate;
	public String CustomPledgedChipsDate;
	public String CustomSubscribeDate;
	public String CustomContractDate;
	public String CustomPaymentDate;
	public String PayCommissionDate;
	public String CreateTime;
	public String CustomStatus;
	public String CanChangeCustomStatus;
	public String CustomIntroduce;
	public String CustomArrive;
	public String CustomPledgedChips;
	public String CustomSubscribe;
	public String CustomContract;
	public String CustomPayment;
	public String PayCommission;
	public String RefereeName;
	public String RefereePhone;
	public String ProtectEndDate;
	public String CustomProcess;

}
