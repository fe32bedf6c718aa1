/*
 * Holds one response as plain data: top-level numbers and strings, plus two lists whose elements
 * are the nested Fli and Psg holders. Each accessor only reads or assigns its own field, with no
 * checks, defaults or conversions. The class therefore carries whatever values are set on it and
 * enforces no rules between fields.
 */
package cn.fenritor.vip.flight.bean;

import cn.fenritor.vip.entity.Response;

import java.util.List;

/**
 * Flight order detail returned by the server; field names are the response keys.
 */
public class FlightOrderDetailResponse extends Response {

    /**
     * The primitive double fields here are aif, fee, ina, oth, spr, stp and tax. A double that was
     * never set reads as 0.0 and cannot be told apart from a real zero, while String fields start
     * as null.
     */
    private double aif;
    private String anm;
    private String apn;
    private String bkn;
    private String bkt;
    private String bmn;
    private String bna;
    private String btp;
    private String ccn;
    private String cnm;
    private String cno;
    private String dad;
    private String doi;
    private String drm;
    private String dtm;
    private String dtp;
    private double fee;
    /**
     * fif holds Fli elements and stays null, not empty, until it is set.
     */
    private List<Fli> fif;
    private String ftp;
    private double ina;
    private String inc;
    private String inn;
    private String lk;
    private String lkm;
    private String lkt;
    private String lpf;
    private String mid;
    private String orn;
    private String ost;
    private double oth;
    /**
     * pif holds Psg elements and, like fif, is null until it is set.
     */
    private List<Psg> pif;
    private String pjn;
    private String pnm;
    private String ret;
    private String rli;
    /**
     * Doubles store decimal values approximately, so a value such as 0.1 is not exact, and
     * comparing results with == can fail.
     */
    private double spr;
    private double stp;
    private double tax;
    private String tgz;
    private String trr;
    private String vii;
    private String vlr;
    private String vs;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getRli() {
        return rli;
    }

    public void setRli(String rli) {
        this.rli = rli;
    }

    public double getSpr() {
        return spr;
    }

    public void setSpr(double spr) {
        this.spr = spr;
    }

    public double getStp() {
        return stp;
    }

    public void setStp(double stp) {
        this.stp = stp;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public double getOth() {
        return oth;
    }

    public void setOth(double oth) {
        this.oth = oth;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object as well.
     */
    public List<Psg> getPif() {
        return pif;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show up
     * here.
     */
    public void setPif(List<Psg> pif) {
        this.pif = pif;
    }

    /**
     * Like getPif, this returns the stored list rather than a copy.
     */
    public List<Fli> getFif() {
        return fif;
    }

    /**
     * The reference is stored as passed, and null is accepted.
     */
    public void setFif(List<Fli> fif) {
        this.fif = fif;
    }

    public String getOrn() {
        return orn;
    }

    public void setOrn(String orn) {
        this.orn = orn;
    }

    public String getTgz() {
        return tgz;
    }

    public void setTgz(String tgz) {
        this.tgz = tgz;
    }

    public String getBkt() {
        return bkt;
    }

    public void setBkt(String bkt) {
        this.bkt = bkt;
    }

    public String getOst() {
        return ost;
    }

    public void setOst(String ost) {
        this.ost = ost;
    }

    public String getBkn() {
        return bkn;
    }

    public void setBkn(String bkn) {
        this.bkn = bkn;
    }

    public String getBna() {
        return bna;
    }

    public void setBna(String bna) {
        this.bna = bna;
    }

    public double getAif() {
        return aif;
    }

    public void setAif(double aif) {
        this.aif = aif;
    }

    public double getIna() {
        return ina;
    }

    public void setIna(double ina) {
        this.ina = ina;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getFtp() {
        return ftp;
    }

    public void setFtp(String ftp) {
        this.ftp = ftp;
    }

    public String getDoi() {
        return doi;
    }

    public void setDoi(String doi) {
        this.doi = doi;
    }

    public String getLk() {
        return lk;
    }

    public void setLk(String lk) {
        this.lk = lk;
    }

    public String getLkt() {
        return lkt;
    }

    public void setLkt(String lkt) {
        this.lkt = lkt;
    }

    public String getLkm() {
        return lkm;
    }

    public void setLkm(String lkm) {
        this.lkm = lkm;
    }

    public String getDtp() {
        return dtp;
    }

    public void setDtp(String dtp) {
        this.dtp = dtp;
    }

    public String getDtm() {
        return dtm;
    }

    public void setDtm(String dtm) {
        this.dtm = dtm;
    }

    public String getDad() {
        return dad;
    }

    public void setDad(String dad) {
        this.dad = dad;
    }

    public String getDrm() {
        return drm;
    }

    public void setDrm(String drm) {
        this.drm = drm;
    }

    public String getInc() {
        return inc;
    }

    public void setInc(String inc) {
        this.inc = inc;
    }

    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public String getVs() {
        return vs;
    }

    public void setVs(String vs) {
        this.vs = vs;
    }

    public String getBtp() {
        return btp;
    }

    public void setBtp(String btp) {
        this.btp = btp;
    }

    public String getTrr() {
        return trr;
    }

    public void setTrr(String trr) {
        this.trr = trr;
    }

    public String getCno() {
        return cno;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCcn() {
        return ccn;
    }

    public void setCcn(String ccn) {
        this.ccn = ccn;
    }

    public String getCnm() {
        return cnm;
    }

    public void setCnm(String cnm) {
        this.cnm = cnm;
    }

    public String getPjn() {
        return pjn;
    }

    public void setPjn(String pjn) {
        this.pjn = pjn;
    }

    public String getPnm() {
        return pnm;
    }

    public void setPnm(String pnm) {
        this.pnm = pnm;
    }

    public String getBmn() {
        return bmn;
    }

    public void setBmn(String bmn) {
        this.bmn = bmn;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getAnm() {
        return anm;
    }

    public void setAnm(String anm) {
        this.anm = anm;
    }

    public String getVii() {
        return vii;
    }

    public void setVii(String vii) {
        this.vii = vii;
    }

    public String getVlr() {
        return vlr;
    }

    public void setVlr(String vlr) {
        this.vlr = vlr;
    }

    public String getLpf() {
        return lpf;
    }

    public void setLpf(String lpf) {
        this.lpf = lpf;
    }

    /**
     * Element type of the fif list; every field is a String except dis, and the accessors simply
     * read or assign.
     */
    public static class Fli {
        private String aid;
        private String arc;
        private String art;
        private String cab;
        private String chr;
        /**
         * dis is the only double in Fli and reads 0.0 when it was never set.
         */
        private double dis;
        private String dpc;
        private String dpt;
        private String fln;
        private String fte;
        private String ptp;
        private String rer;
        private String tte;
        private String upr;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getDpt() {
            return dpt;
        }

        public void setDpt(String dpt) {
            this.dpt = dpt;
        }

        public String getDpc() {
            return dpc;
        }

        public void setDpc(String dpc) {
            this.dpc = dpc;
        }

        public String getArt() {
            return art;
        }

        public void setArt(String art) {
            this.art = art;
        }

        public String getArc() {
            return arc;
        }

        public void setArc(String arc) {
            this.arc = arc;
        }

        public String getFln() {
            return fln;
        }

        public void setFln(String fln) {
            this.fln = fln;
        }

        public String getPtp() {
            return ptp;
        }

        public void setPtp(String ptp) {
            this.ptp = ptp;
        }

        public String getFte() {
            return fte;
        }

        public void setFte(String fte) {
            this.fte = fte;
        }

        public String getTte() {
            return tte;
        }

        public void setTte(String tte) {
            this.tte = tte;
        }

        public String getCab() {
            return cab;
        }

        public void setCab(String cab) {
            this.cab = cab;
        }

        public double getDis() {
            return dis;
        }

        public void setDis(double dis) {
            this.dis = dis;
        }

        public String getChr() {
            return chr;
        }

        public void setChr(String chr) {
            this.chr = chr;
        }

        public String getRer() {
            return rer;
        }

        public void setRer(String rer) {
            this.rer = rer;
        }

        public String getUpr() {
            return upr;
        }

        public void setUpr(String upr) {
            this.upr = upr;
        }
    }

    /**
     * Element type of the pif list. aif, fee and pnm repeat top-level names but are separate
     * fields held by each element, independent of the outer ones.
     */
    public static class Psg {
        /**
         * The doubles in Psg are aif, bxj, fee, psp, pss and ptx, and each reads 0.0 when it was
         * never set.
         */
        private double aif;
        private double bxj;
        private double fee;
        private String idn;
        private String idt;
        /**
         * inu is the only int in these classes and defaults to 0.
         */
        private int inu;
        private String pdp;
        private String ph;
        private String phj;
        private String pid;
        private String pmb;
        private String pnm;
        private String pno;
        private double psp;
        private double pss;
        private String pst;
        private double ptx;
        private String pxc;

        public int getInu() {
            return inu;
        }

        public void setInu(int inu) {
            this.inu = inu;
        }

        public double getBxj() {
            return bxj;
        }

        public void setBxj(double bxj) {
            this.bxj = bxj;
        }

        public double getPsp() {
            return psp;
        }

        public void setPsp(double psp) {
            this.psp = psp;
        }

        public double getPss() {
            return pss;
        }

        public void setPss(double pss) {
            this.pss = pss;
        }

        public double getAif() {
            return aif;
        }

        public void setAif(double aif) {
            this.aif = aif;
        }

        public double getPtx() {
            return ptx;
        }

        public void setPtx(double ptx) {
            this.ptx = ptx;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public String getPnm() {
            return pnm;
        }

        public void setPnm(String pnm) {
            this.pnm = pnm;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPno() {
            return pno;
        }

        public void setPno(String pno) {
            this.pno = pno;
        }

        public String getPdp() {
            return pdp;
        }

        public void setPdp(String pdp) {
            this.pdp = pdp;
        }

        public String getIdt() {
            return idt;
        }

        public void setIdt(String idt) {
            this.idt = idt;
        }

        public String getIdn() {
            return idn;
        }

        public void setIdn(String idn) {
            this.idn = idn;
        }

        public String getPmb() {
            return pmb;
        }

        public void setPmb(String pmb) {
            this.pmb = pmb;
        }

        public String getPxc() {
            return pxc;
        }

        public void setPxc(String pxc) {
            this.pxc = pxc;
        }

        public String getPh() {
            return ph;
        }

        public void setPh(String ph) {
            this.ph = ph;
        }

        public String getPhj() {
            return phj;
        }

        public void setPhj(String phj) {
            this.phj = phj;
        }

        public String getPst() {
            return pst;
        }

        public void setPst(String pst) {
            this.pst = pst;
        }
    }
}
