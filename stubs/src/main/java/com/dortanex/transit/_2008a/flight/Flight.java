// Stand-in for the TransIT data model type Flight.
package com.dortanex.transit._2008a.flight;

import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.Service;
import java.util.ArrayList;
import java.util.List;

/** A flight from one location to another, possibly via stopovers. */
public class Flight extends Service {
    private String number;
    private Location from;
    private Location to;
    private List<Location> via;
    private List<SeatConfiguration> seat;

    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public Location getFrom() { return from; }
    public void setFrom(Location from) { this.from = from; }
    public Location getTo() { return to; }
    public void setTo(Location to) { this.to = to; }

    public List<Location> getVia() {
        if (via == null) via = new ArrayList<>();
        return via;
    }

    public List<SeatConfiguration> getSeat() {
        if (seat == null) seat = new ArrayList<>();
        return seat;
    }
}
