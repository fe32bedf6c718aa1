/*
 * Wraps a single ArrayList of Hotel entries, hts, which stays null until setHts is called.
 */
package cn.fenritor.vip.hotel.entity;

import java.util.ArrayList;

public class Usualhotelistinfo {

    private ArrayList<Hotel> hts;

    public ArrayList<Hotel> getHts() {
        return hts;
    }

    public void setHts(ArrayList<Hotel> hts) {
        this.hts = hts;
    }

}
