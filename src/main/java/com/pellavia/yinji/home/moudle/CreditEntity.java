/*
 * Holds an order amount with a name and a list of PeriodInfosBean rows. Each row gives per-period
 * and total amounts for one period count, plus a selection flag. Both classes implement
 * Serializable, so the whole object can pass through Java serialization if the supplied list
 * implementation is itself serializable. Nothing is computed: eachFeeAndCapital and
 * totalFeeAndCapital are stored as given, not derived from the other fields.
 */
package com.pellavia.yinji.home.moudle;

import java.io.Serializable;
import java.util.List;

public class CreditEntity implements Serializable {

    private String name;
    private double orderCash;
    private List<PeriodInfosBean> periodInfos;

    public String getName() {
        return name;
    }

    public double getOrderCash() {
        return orderCash;
    }

    public List<PeriodInfosBean> getPeriodInfos() {
        return periodInfos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderCash(double orderCash) {
        this.orderCash = orderCash;
    }

    public void setPeriodInfos(List<PeriodInfosBean> periodInfos) {
        this.periodInfos = periodInfos;
    }

    public static class PeriodInfosBean implements Serializable {
        private double eachCapital;
        private double eachFee;
        private double eachFeeAndCapital;
        private int number;
        private double totalFee;
        private double totalFeeAndCapital;
        /**
         * setSelect writes this field and isSelect() reads it, per row only, so flagging one row
         * does not clear the flag on any other row.
         */
        private boolean isSelect;

        public double getEachCapital() {
            return eachCapital;
        }

        public double getEachFee() {
            return eachFee;
        }

        public double getEachFeeAndCapital() {
            return eachFeeAndCapital;
        }

        public int getNumber() {
            return number;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public double getTotalFeeAndCapital() {
            return totalFeeAndCapital;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setEachCapital(double eachCapital) {
            this.eachCapital = eachCapital;
        }

        public void setEachFee(double eachFee) {
            this.eachFee = eachFee;
        }

        public void setEachFeeAndCapital(double eachFeeAndCapital) {
            this.eachFeeAndCapital = eachFeeAndCapital;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public void setTotalFeeAndCapital(double totalFeeAndCapital) {
            this.totalFeeAndCapital = totalFeeAndCapital;
        }
    }
}
