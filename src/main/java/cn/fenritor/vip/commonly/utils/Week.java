/*
 * Holds a weekday index 0–6 and returns its English name; the int constructor turns any
 * out-of-range value, for example 9, into Sunday (0).
 */
package cn.fenritor.vip.commonly.utils;

class Week {
    private String[] sWeek = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    int iWeek;

    public Week() {
        this.iWeek = 0;
    }

    public Week(int w) {
        if (w > 6 || w < 0) {
            System.out.println("Week out of range, I think you want Sunday");
            this.iWeek = 0;
        } else {
            this.iWeek = w;
        }
    }

    @Override
    public String toString() {
        return this.sWeek[iWeek];
    }

}
