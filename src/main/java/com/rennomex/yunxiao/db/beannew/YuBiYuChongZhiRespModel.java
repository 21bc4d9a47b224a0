/*
 * Read-only balance string plus a list of price options.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class YuBiYuChongZhiRespModel {

    private String balance;
    private List<PriceListBean> priceList;

    public String getBalance() {
        return balance;
    }

    public List<PriceListBean> getPriceList() {
        return priceList;
    }

    public static class PriceListBean {

        /**
         * Each option pairs a double price with an int yuncoin amount; as a double, price can show
         * rounding, since 0.1 + 0.2 is not exactly 0.3.
         */
        private double price;
        private int yuncoin;

        public double getPrice() {
            return price;
        }

        public int getYuncoin() {
            return yuncoin;
        }
    }
}
