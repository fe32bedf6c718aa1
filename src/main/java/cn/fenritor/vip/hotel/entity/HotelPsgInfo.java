/*
 * Serializable passenger entry whose name and passengerempid can be set directly or rebuilt from
 * its contact list. removeRepeat prunes contacts whose names also appear in another entry's list,
 * then calls repeatModelValue. repeatModelValue joins the remaining contacts' names and empIds
 * into comma-separated strings and writes them back to name and passengerempid. isNotNull counts
 * the entry as filled only when name is not blank, so after cleanData blanks name and mobile the
 * entry reads as empty.
 */
package cn.fenritor.vip.hotel.entity;

import cn.fenritor.vip.commonly.entity.Contact;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HotelPsgInfo implements Serializable
{
	private String clkId;
    private String name;
    private String passengerempid;
    /**
     * Every new instance starts with "D"; cleanData leaves it unchanged.
     */
    private String passengerType="D";
    private String mobile;
    private ArrayList<Contact> contactlist;
    
    
    public String getName()
	{
        return name;
    }

	public String getClkId() {
		return clkId;
	}

	public void setClkId(String clkId) {
		this.clkId = clkId;
	}

	public void setName(String name)
	{
        this.name = name;
    }

    public String getPassengerempid()
	{
        return passengerempid;
    }

    public void setPassengerempid(String passengerempid)
	{
        this.passengerempid = passengerempid;
    }

    public String getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void cleanData() {
		name = "";
		mobile = "";
	}

	public ArrayList<Contact> getContactlist() {
		return contactlist;
	}

	public void setContactlist(ArrayList<Contact> contactlist) {
		this.contactlist = contactlist;
	}
	
	public boolean isNotNull(){
		return !StringUtils.isBlank(name);
	}
	
	// Drops contacts whose name also appears in the other passenger's contacts, then rebuilds name and empid
	public void removeRepeat(HotelPsgInfo info){
		if(contactlist !=null&& !contactlist.isEmpty()){
			if(info!=null){
				ArrayList<Contact> contactList = info.getContactlist();
				if(contactList!=null&& !contactList.isEmpty()){
					// Walks backwards so that remove(i) does not shift indexes still to be
					// visited; a forward loop would skip the element after each removal.
					for (int i = contactlist.size()-1; i >=0; i--) {
						Contact contact = contactlist.get(i);
						for (int j = 0; j < contactList.size(); j++) {
							Contact contact2 = contactList.get(j);
							// A contact with a null name is never removed; break stops at the
							// first match so the same index is not removed twice.
							if(contact.getName()!=null && contact.getName().equals(contact2.getName())){
								contactlist.remove(i);
								break;
							}
						}
					}
				}
				// Runs whenever info is non-null, even when info's list is null or empty, so name
				// and passengerempid are still rebuilt from this entry's contacts.
				repeatModelValue();
			}
		}
	}
	
	// Joins the contacts' names and employee ids with commas
	public void repeatModelValue(){
		if(contactlist !=null&& !contactlist.isEmpty()){
			String nameappend="";
			String empidappend="";
			for (int i = 0; i < contactlist.size(); i++) {
				Contact contact = contactlist.get(i);
				String name="";
				String empId="";
				if(contact.getName()==null){
					name="";
				}else {
					name=contact.getName();
				}
				if(contact.getEmpId()==null){
					empId="";
				}else {
					empId=contact.getEmpId();
				}
				if(contact!=null){
					// No comma follows the last element: contacts A with empId 1 and B with a null
					// empId give name "A,B" and passengerempid "1,".
					if(i!=contactlist.size()-1){
						nameappend =nameappend+name+",";
						empidappend=empidappend+empId+",";
					}else {
						nameappend =nameappend+name;
						empidappend=empidappend+empId;
					}
				}
			}
			this.name=nameappend;
			this.passengerempid=empidappend;
		}else {
			this.name="";
			this.passengerempid="";
		}
	}
    
}
