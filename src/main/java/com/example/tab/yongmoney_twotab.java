/*
 * Holds a person's identity, photo and three counts (30 days, this year, all) as strings.
 */
package com.example.tab;

public class yongmoney_twotab {
    public String IDCard;
    public String RealName;
    public String Photo;
    public String Count30Day;
    public String CountThisYear;
    public String CountAll;
}
