/*
 * Holds a response whose data is a list of InvoiceInfo records. Each record is a flat set of
 * c_-prefixed fields: strings for most values, two doubles (c_hjse, c_bhsje) and one long
 * (c_kprq). Accessors copy values in and out with no checks or conversion, so strings never set
 * stay null and numbers never set stay 0.
 */
package com.alronor.sanyawallet.network.bean.responseBean.CallCar;

import java.io.Serializable;
import java.util.List;

/**
 *申请电子发票
 */
public class InvoiceResponseBean extends CommonResponse {

    public static class InvoiceInfo implements Serializable{

        /**
         * Every field keeps the c_ prefix and underscore form, and each getter and setter mirrors
         * that name exactly, as in getC_orderno, so renaming a field means renaming its accessors
         * with it.
         */
        private String c_orderno;
        private String c_jpg_url;
        private String c_invoiceid;
        /**
         * A double, so summing or comparing such values directly can show floating-point rounding;
         * compare with a tolerance or convert to BigDecimal where exact decimals matter.
         */
        private double c_hjse;
        private String c_buyername;
        private String c_fphm;
        private String c_taxnum;
        private String c_url;
        private String c_fpqqlsh;
        private String c_invoice_line;
        private String c_fpdm;
        /**
         * c_resultmsg and c_msg are two separate strings; neither is filled from the other.
         */
        private String c_resultmsg;
        private double c_bhsje;
        private String c_msg;
        /**
         * c_status is a String, not a number or enum, so checks against it must use equals and
         * handle null.
         */
        private String c_status;
        /**
         * The only long in the record; a value never set reads as 0.
         */
        private long c_kprq;
        private String c_jym;

        public String getC_orderno() {
            return c_orderno;
        }

        public void setC_orderno(String c_orderno) {
            this.c_orderno = c_orderno;
        }

        public String getC_jpg_url() {
            return c_jpg_url;
        }

        public void setC_jpg_url(String c_jpg_url) {
            this.c_jpg_url = c_jpg_url;
        }

        public String getC_invoiceid() {
            return c_invoiceid;
        }

        public void setC_invoiceid(String c_invoiceid) {
            this.c_invoiceid = c_invoiceid;
        }

        public double getC_hjse() {
            return c_hjse;
        }

        public void setC_hjse(double c_hjse) {
            this.c_hjse = c_hjse;
        }

        public String getC_buyername() {
            return c_buyername;
        }

        public void setC_buyername(String c_buyername) {
            this.c_buyername = c_buyername;
        }

        public String getC_fphm() {
            return c_fphm;
        }

        public void setC_fphm(String c_fphm) {
            this.c_fphm = c_fphm;
        }

        public String getC_taxnum() {
            return c_taxnum;
        }

        public void setC_taxnum(String c_taxnum) {
            this.c_taxnum = c_taxnum;
        }

        public String getC_url() {
            return c_url;
        }

        public void setC_url(String c_url) {
            this.c_url = c_url;
        }

        public String getC_fpqqlsh() {
            return c_fpqqlsh;
        }

        public void setC_fpqqlsh(String c_fpqqlsh) {
            this.c_fpqqlsh = c_fpqqlsh;
        }

        public String getC_invoice_line() {
            return c_invoice_line;
        }

        public void setC_invoice_line(String c_invoice_line) {
            this.c_invoice_line = c_invoice_line;
        }

        public String getC_fpdm() {
            return c_fpdm;
        }

        public void setC_fpdm(String c_fpdm) {
            this.c_fpdm = c_fpdm;
        }

        public String getC_resultmsg() {
            return c_resultmsg;
        }

        public void setC_resultmsg(String c_resultmsg) {
            this.c_resultmsg = c_resultmsg;
        }

        public double getC_bhsje() {
            return c_bhsje;
        }

        public void setC_bhsje(double c_bhsje) {
            this.c_bhsje = c_bhsje;
        }

        public String getC_msg() {
            return c_msg;
        }

        public void setC_msg(String c_msg) {
            this.c_msg = c_msg;
        }

        public String getC_status() {
            return c_status;
        }

        public void setC_status(String c_status) {
            this.c_status = c_status;
        }

        public long getC_kprq() {
            return c_kprq;
        }

        public void setC_kprq(long c_kprq) {
            this.c_kprq = c_kprq;
        }

        public String getC_jym() {
            return c_jym;
        }

        public void setC_jym(String c_jym) {
            this.c_jym = c_jym;
        }
    }

    /**
     * Null until set; callers must handle null as well as an empty list.
     */
    private List<InvoiceInfo> data;

    public List<InvoiceInfo> getData() {
        return data;
    }

    public void setData(List<InvoiceInfo> data) {
        this.data = data;
    }
}
