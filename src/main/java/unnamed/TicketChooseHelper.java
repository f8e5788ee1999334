/*
 * Helps choose investment tickets for an amount. It filters tickets by whether they accept the
 * amount, puts usable tickets first and picks the best one. Only a positive amount triggers
 * filtering; with zero or a negative amount the input list comes back as it was. pickBestTicket
 * prefers increase-rate tickets, ranked by rate, over red-packet tickets, ranked by amount.
 */
package unnamed;

import android.util.Log;

import cn.peltanix.app.bean.TicketDetailBean;

import java.util.ArrayList;
import java.util.List;

public class TicketChooseHelper {
    public static final int TICKET_NONE = -1;
    private static final String TAG = "TicketChooseHelper";

    /**
     * 获取金额可匹配的投资券
     */
    public static List<TicketDetailBean> filterAvailable(long investAmount, List<TicketDetailBean> list) {
        // A null list gives a new empty list. An amount of 0 or less returns the caller's own
        // list, not a copy.
        final List<TicketDetailBean> availables = new ArrayList<TicketDetailBean>();
        if (list == null) {
            return availables;
        }

        if (investAmount > 0) {
            for (TicketDetailBean ticket : list) {
                if (ticket.isAmountMatched(investAmount)) {
                    availables.add(ticket);
                }
            }
        } else {
            return list;
        }
        return availables;
    }

    /**
     * 获取当前金额可用投资券的个数
     */
    public static int countAvailable(long investAmount, List<TicketDetailBean> list) {
        // With an amount of 0 or less this equals list.size(), since no matching is done.
        return filterAvailable(investAmount, list).size();
    }

    /**
     * 对返回的投资券排序
     */
    public static List<TicketDetailBean> sortByPriority(long investAmount, List<TicketDetailBean> list) {
        final List<TicketDetailBean> results = new ArrayList<TicketDetailBean>();
        if (list == null) {
            return results;
        }

        if (investAmount > 0) {
            final List<TicketDetailBean> availablesList = new ArrayList<TicketDetailBean>();
            final List<TicketDetailBean> unAvailablesList = new ArrayList<TicketDetailBean>();
            for (TicketDetailBean ticket : list) {
                // A ticket counts as usable only if its status is non-zero and it accepts the
                // amount, which is stricter than filterAvailable. Each of the two groups keeps its
                // input order.
                if (ticket.status != 0 && ticket.isAmountMatched(investAmount)) {
                    availablesList.add(ticket);
                } else {
                    unAvailablesList.add(ticket);
                }
            }

            results.addAll(availablesList);
            results.addAll(unAvailablesList);
        } else {
            return list;
        }
        return results;
    }

    /**
     * 选择最优的投资券
     * 加息券：比较利率
     * 红包券：比较实际抵值
     */
    public static TicketDetailBean pickBestTicket(long investAmount, List<TicketDetailBean> list) {
        // For example, available increase-rate tickets at 1.0 ending at 100, 1.0 ending at 200,
        // and 0.5 give the 1.0 ticket ending at 200. Red packets are considered only when no
        // increase-rate ticket was chosen. Because the comparisons start from 0, a ticket with
        // rate or amount 0 and endTime 0 is never picked.
        TicketDetailBean ticket = null;
        final List<TicketDetailBean> availables = filterAvailable(investAmount, list);
        double rate = 0;
        long raiseEndTime = 0;
        for (TicketDetailBean temp : availables) {
            if (temp.isIncreaseRateTicket()) {
                if (temp.rate > rate) {
                    ticket = temp;
                    rate = temp.rate;
                    raiseEndTime = temp.endTime;
                } else if (temp.rate == rate && temp.endTime > raiseEndTime) {
                    ticket = temp;
                    rate = temp.rate;
                    raiseEndTime = temp.endTime;
                }
            }
        }
        if (ticket == null) {
            double amount = 0;
            long redEndTime = 0;
            for (TicketDetailBean temp : availables) {
                if (temp.isRedPacketTicket()) {
                    if (temp.amount > amount) {
                        ticket = temp;
                        amount = temp.amount;
                        redEndTime = temp.endTime;
                    } else if (temp.amount == amount && temp.endTime > redEndTime) {
                        ticket = temp;
                        amount = temp.amount;
                        redEndTime = temp.endTime;
                    }
                }
            }
        }

        if (ticket != null) {
            Logger.log(TAG, "get best ticket:" + ticket.toString());
        } else {
            Logger.log(TAG, "no available ticket is find");
        }
        return ticket;
    }

    /**
     * ticket must not be null. The amount goes to isAmountMatched as it is, including 0 or
     * negative values.
     */
    public static boolean isTicketAvailable(TicketDetailBean ticket, long investMoney) {
        Log.d("result", "isAvailable");
        return ticket.isAmountMatched(investMoney);
    }

}
