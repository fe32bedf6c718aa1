/*
 * Sorts flight listing entries by their Zdl value, parsed as a number, in the direction set at
 * construction; entries with equal values are ordered by departure time.
 */
package cn.fenritor.vip.flight.utils;

import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;

import java.util.Comparator;

public class ComparatorFlightZdl implements Comparator {
    /**
     * Any value other than 1 gives descending order.
     */
    private int flag; // 变量用来记录升降序，如果flag=1为升序，如果flag=-1为降序

    public ComparatorFlightZdl(int f) {
        flag = f;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        int i;
        FilghtTicketListingInfo data0 = (FilghtTicketListingInfo) arg0;
        FilghtTicketListingInfo data1 = (FilghtTicketListingInfo) arg1;
        // 先按照价格进行排序
        double price0 = Double.valueOf(data0.getZdl() == null ? "0" : data0
                .getZdl());
        double price1 = Double.valueOf(data1.getZdl() == null ? "0" : data1
                .getZdl());
        if (price0 > price1) {
            i = flag == 1 ? 1 : -1;
        } else if (price0 == price1) {

            // Removing colons turns a time such as "08:30" into 830 for numeric comparison; this
            // tie-break is always ascending, whatever the flag.
            double date1 = Double.parseDouble(data0.getDpt().replaceAll(":",
                    ""));
            double date2 = Double.parseDouble(data1.getDpt().replaceAll(":",
                    ""));
            i = date1 > date2 ? 1 : (date1 == date2 ? 0 : -1);
        } else {
            i = flag == 1 ? -1 : 1;
        }
        return i;
    }
}
