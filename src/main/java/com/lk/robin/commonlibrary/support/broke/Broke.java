package com.lk.robin.commonlibrary.support.broke;

import java.util.List;

/**
 * One page of reports, for the report list and the user's own reports.
 */
public class Broke {
    private List<BrokeItem> brokeItemList;

    public List<BrokeItem> getBrokeItemList() {
        return brokeItemList;
    }
}
