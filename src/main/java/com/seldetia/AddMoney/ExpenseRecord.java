/*
 * Immutable value for one stored entry, kept as eight strings that are set once by the constructor
 * and read back through getters. Nothing converts or checks them, so money, dates and keys keep
 * exactly the text the caller passed.
 */
package com.seldetia.AddMoney;

import java.io.Serializable;

/**
 * One row of the SaveMoney table, every column as text. moneyType holds the category.
 */
public class ExpenseRecord implements Serializable {
    private final String id;
    /**
     * Month key; the tests store and query it as year, space, two-digit month, such as "2025 03".
     */
    private final String ym;
    /**
     * Day, written as "2025-03-07" in the tests.
     */
    private final String ymd;
    private final String type;
    private final String memo;
    private final String money;
    private final String imgPath;
    private final String moneyType;

    public ExpenseRecord(String id, String ym, String ymd, String type, String memo, String money,
                         String imgPath, String moneyType) {
        this.id = id;
        this.ym = ym;
        this.ymd = ymd;
        this.type = type;
        this.memo = memo;
        this.money = money;
        this.imgPath = imgPath;
        this.moneyType = moneyType;
    }

    public String getId() {
        return id;
    }

    public String getYm() {
        return ym;
    }

    public String getYmd() {
        return ymd;
    }

    public String getType() {
        return type;
    }

    public String getMemo() {
        return memo;
    }

    public String getMoney() {
        return money;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getMoneyType() {
        return moneyType;
    }
}
