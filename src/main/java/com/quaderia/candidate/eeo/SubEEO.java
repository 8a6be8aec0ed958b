/*
 * Holds one child entry with an id, name, flag and audit fields; EEO.toString appends this class's
 * string for each child.
 */
package com.quaderia.candidate.eeo;

import java.io.Serializable;

public class SubEEO implements Serializable{
	public int ID=0;
	public String Name="";
	
	//for QDB
	public int flag = 0;
	public String recruiter_created = "";
	public String recruiter_updated = "";
	public long date_updated;
	public long date_created;
	public String notes = "";	
	
	//constructor method
	public SubEEO(){
	}
	
	public SubEEO(int id, String name){
		this.ID = id;
		this.Name = name;
	}	
	
	public SubEEO(int id, String name, int flag){
		this.ID = id;
		this.Name = name;
		this.flag = flag;
	}	
	
	@Override
	public String toString(){
		String result = new String();
		result += "\n<SubEEO>";
		// No line break follows the opening tag, so id 3, name "X" prints as a newline and then
		// <SubEEO>id=3, name=X</SubEEO>.
		result += "id="+ID;
		result += ", name="+Name;
		result += "</SubEEO>";
		return result;
	}
}
