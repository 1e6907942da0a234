package model;

import java.util.List;

/**
 * The entries of one SIM operator.
 */
public class SimData {
    /**
     * There is no setter. The list is null unless filled by reflection, so check it before
     * iterating.
     */
    private List<SimDetail> detailList;

    public List<SimDetail> getDetailList() {
        return detailList;
    }
}
