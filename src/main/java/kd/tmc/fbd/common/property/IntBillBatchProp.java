/*
 * String keys for the batch interest bill: operation keys, header fields, the loan entry, the
 * interest entry and a few status and tag values. Several constants in different groups share the
 * same string, so they address the same field name. For example, INTSTARTDATE and
 * INTENTRY_STARTDATE are both "intstartdate", and LOANBILLID and ENTRY_LOANBILLID are both
 * "loanbillid". The class declares no state or methods of its own beyond what it inherits from
 * TmcBillDataProp.
 */
package kd.tmc.fbd.common.property;

import kd.tmc.fbp.common.property.TmcBillDataProp;

public class IntBillBatchProp extends TmcBillDataProp {
    /**
     * This is the same key as INTENTRY_STARTDATE, so renaming one without the other splits a
     * single field into two.
     */
    public static final String INTSTARTDATE = "intstartdate";
    /**
     * 操作标识
     */
    // 新增按钮操作标识
    public static final String OPKEY_NEW = "new";
    // 保存按钮操作标识
    public static final String OPKEY_SAVE = "save";
    // 提交按钮操作标识
    public static final String OPKEY_SUBMIT = "submit";
    // 撤销按钮操作标识
    public static final String OPKEY_UNSUBMIT = "unsubmit";
    // 审核按钮操作标识
    public static final String OPKEY_AUDIT = "audit";
    // 反审核按钮操作标识
    public static final String OPKEY_UNAUDIT = "unaudit";
    /**
     * This operation key sits alongside the button keys above, and the value is the plain
     * lowercase word.
     */
    public static final String OPKEY_NEXT = "next";
    /**
     * The two CLOSE_BAKE_KEY constants differ in case: FILTER's value is lowercase, while EXIST's
     * value repeats its own name in uppercase.
     */
    public static final String CLOSE_BAKE_KEY_FILTER = "close_bake_key_filter";
    public static final String CLOSE_BAKE_KEY_EXIST = "CLOSE_BAKE_KEY_EXIST";
    public static final String NAV_PARAM = "navparam";

    //贷款信息
    public static final String ENDINTDATE = "endintdate";
    /**
     * The loan keys here share their strings with the ENTRY_LOANBILLNO and ENTRY_LOANBILLID
     * constants below.
     */
    public static final String LOANBILLNO = "loanbillno";
    public static final String LOANBILLID = "loanbillid";
    public static final String LOANBILL = "loanbill";
    public static final String PREINTDATE = "preintdate";
    public static final String BIZTYPE = "biztype";
    //基本信息
    public static final String HEAD_REVENUETYPE = "revenuetype";
    public static final String OPERATYPE = "operatype";

    //批量结息单AP
    public static final String ENTRY = "entry";
    /**
     * These keys name fields on the rows of the ENTRY collection, whose key is "entry".
     */
    public static final String ENTRY_INTBILLID ="intbillid";
    public static final String ENTRY_INTDETAILNUM = "intdetailnum";
    public static final String ENTRY_LOANBILLID = "loanbillid";
    public static final String ENTRY_LOANBILLNO = "loanbillno";
    public static final String ENTRY_FINORGINFO = "finorginfo";
    public static final String ENTRY_FINORGOTHER = "finorgother";
    public static final String ENTRY_INVESTORGTYPE = "investorgtype";
    public static final String ENTRY_CURRENCY = "currency";
    public static final String ENTRY_STARTDATE = "startdate";
    public static final String ENTRY_ENDDATE = "enddate";
    public static final String ENTRY_INTDAYS = "intdays";
    public static final String ENTRY_STATUS = "status";
    /**
     * The three amount keys are separate fields, and only the strings tie them to the data model.
     */
    public static final String ENTRY_TOTALINTAMT = "totalintamt";
    public static final String ENTRY_INTERESTAMT = "interestamt";
    public static final String ENTRY_ACTUALINSTAMT = "actualinstamt";
    public static final String ENTRY_INTCOMMENT = "intcomment";
    /**
     * The write-off flag has a matching bill id and bill number key pair.
     */
    public static final String ENTRY_ISWRITEOFF = "iswriteoff";
    public static final String ENTRY_WRITEOFFBILLID = "writeoffbillid";
    public static final String ENTRY_WRITEOFFBILLNO = "writeoffbillno";
    public static final String ENTRY_PRINCIPLE = "principle";
    public static final String ENTRY_RATE = "rate";
    public static final String ENTRY_INTDATE = "intdate";
    /**
     * ENTRY_BASIS and ENTRY_INTCATEGORY carry the same strings as INTENTRY_BASIS and
     * INTENTRY_INTCATEGORY.
     */
    public static final String ENTRY_BASIS = "basis";
    public static final String ENTRY_INTCATEGORY = "intcategory";

    /**
     * The two transfer status values are lowercase "success" and "fail", and they compare by exact
     * string.
     */
    public static final String INTDETAIL_TAG = "intdetail_tag";
    public static final String TRANSSTATUS_SUCCESS = "success";
    public static final String TRANSSTATUS_FAIL = "fail";

    /**
     * "entrys" is a distinct key from ENTRY's "entry" and differs by one letter.
     */
    public static final String ENTRYS = "entrys";
    /**
     * These operation keys add or delete loan rows, unlike the whole-bill OPKEY values above.
     */
    public static final String OP_DELETEENTRYLOANS = "deleteentryloans";
    public static final String OP_ADDENTRYLOANS = "addentryloans";

    public static final String SOFRINTENTRY_LOANNUM = "loannum";
    public static final String SOFRINTENTRY_INTNUM = "intnum";

    //结息分录
    public static final String INTENTRY = "intentry";
    /**
     * The interest entry uses prefixed keys such as "intenddate" and "intprinciple" to stay apart
     * from the loan entry's "enddate" and "principle".
     */
    public static final String INTENTRY_STARTDATE = "intstartdate";
    public static final String INTENTRY_ENDDATE = "intenddate";
    public static final String INTENTRY_INTDAYS = "intentrydays";
    public static final String INTENTRY_INTFINAMOUNT = "intfinamount";
    public static final String INTENTRY_PLANREVENUERATE = "planrevenuerate";
    public static final String INTENTRY_CONVERTDAYS = "convertdays";
    public static final String INTENTRY_EREVENUEAMOUNT = "erevenueamount";
    public static final String INTENTRY_INTCURRENCY = "intcurrency";
    public static final String INTENTRY_PRINCIPLE = "intprinciple";
    public static final String INTENTRY_RATE = "intrate";
    /**
     * "intdate" is the same string as ENTRY_INTDATE in the loan entry group.
     */
    public static final String INTENTRY_INTDATE = "intdate";
    /**
     * This holds the same value as INTENTRY_INTCURRENCY, so the two names are interchangeable.
     */
    public static final String INTENTRY_CURRENCY = "intcurrency";
    public static final String INTENTRY_INTERESTAMT = "entryinterestamt";
    public static final String INTENTRY_BASIS = "basis";
    public static final String INTENTRY_INTCATEGORY = "intcategory";
}
