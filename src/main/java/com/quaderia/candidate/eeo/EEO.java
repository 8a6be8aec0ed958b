/*
 * Holds one EEO entry with an id, a name and optional SubEEO children, plus flag and audit fields.
 * toString renders it as a tag-like text block with each child's own string nested inside.
 */
package com.quaderia.candidate.eeo;

import java.io.Serializable;
import java.lang.reflect.Array;

public class EEO implements Serializable{
	public int id=0;
	public String name="";
	public SubEEO[] sub_eeos = null;

	//for QDB
	public int flag = 0;
	public long recruiterid;
	public String recruiter_created = "";
	public String recruiter_updated = "";
	public long date_updated;
	public long date_created;
	public String notes = "";

	//constructor method
	public EEO(){
	}
	
	public EEO(int id, String name){		
		this.id = id;
		this.name = name;
	}
	
	@Override
	public String toString(){
		String result = new String();
		result += "\n<EEO>";
		result += "\nid="+id;
		result += "\nname="+name;

		// A null or empty child array prints only the id and name lines.
		if(sub_eeos!=null&&Array.getLength(sub_eeos)>0){
			for(int i = 0; i < Array.getLength(sub_eeos); i++)
				result += sub_eeos[i].toString();
		}

		result += "\n</EEO>";

		return result;
	}
}
