package com.quaderia.candidate;

import com.quaderia.category.CandidateCategories;
import com.quaderia.category.CandidateLicences;
import com.quaderia.shared.SortableList;
import com.quaderia.shared.UserField;
import com.quaderia.shared.ZipCodes;

import java.io.Serializable;

/**
 * Candidate record passed between layers and serialized. As a SortableList it sorts by display
 * text, then by id.
 */
public class CandidateData implements Serializable, SortableList {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

    public CandidateData(long id) {
    	this.id = id;
    }

    public CandidateData() {
	}

	/**
	 * Package-private. It stays 0 until set through the id constructor or setID, and getID returns
	 * it unchanged.
	 */
	long id = 0;
	public String first_name;
	public String last_name;
	public String mid_name;
	public String legal_firstname;
	public String legal_midname;
	public String legal_lastname;
	public String address1 = null;
	public String address2 = null;
	public String city = null;
	public String state = null;
	public String zipcode = null;
	public String province = null;
	public String country_id;
	public String country_full;
	public String generationSuffix = "";
	public String legalGenerationSuffix = "";
	public String phone_types = "0123";
	public String work_phone = null;
	public String work_phone_ext = null;
	public String home_phone = null;
	public String home_phone_ext = null;
	public String cell_phone = null;
	public String cell_phone_ext = null;
	public String fax = null;
	public String fax_ext = null;
	public String extra1_phone = null;
	public String extra1_phone_ext = null;
	public String extra2_phone = null;
	public String extra2_phone_ext = null;
	public String email;
	public String sys_email=null;
	public int private_name;
	public int private_address;
	public int private_phone;
	public int private_email;
	public long date_received;
	public long date_updated;
	public int available;
	public long date_available;
	public float current_salary;
	public char current_salary_per;
	public float preferred_salary_min;
	public float preferred_salary_max;
	public char preferred_salary_per;
	public String password;
	public String middle_initial = null;
	public int private_salary;
	public long teamid = 0;
	public int action_code = 0; //0: read candidate, 1: save
	public int znoletter = 0;
	public WorkExperience work_experience[] = null;
	public Education education[] = null;
	public SocialNetwork socialnetwork[] = null;
	public CandidateNotes notes[] = null; //for JSP purpose only
	public DocumentObjectResume resume = null;
	public DocumentObject[] doc_list = null;
	public long owner_teamid = 0;
	public int owner_docid = 0;
	public int from_dbid = 0;
	public int target_dbid = 0;
	
	public String exp_tag;
	public CandidateCategories categories[] = null; //id+name
	public CandidateCategories categories_tosave[] = null; //id only
	public UserField userfields_tosave[] = null;
	public CandidateLicences licences[] = null; //id+licence
	public CandidateLicences certificates[] = null;
	public CandidateAttribute attributes[] = null;
	public ZipCodes zipcodes = null;
	public int previous_docid_with_recent_workexp = 0; //for re-calculate recent workexp if this candidate is merged from another one

	public CandidateAddress[] candidate_addresses = null;
	/*result set*/
	public int confidential = 0;
	public int eeo = 0;
	//used to input search numbers in candidate_search_NG_Batch_LV.do
	public String v_firstname = null;
	public String v_lastname = null;
	public String v_state = null;
	public String v_homephone = null;
	public String v_notes = null;
	public String v_presented = null;
	public String v_rating = null; 
	public String v_datereceived_original = null;
	public String v_licences = null;
	public String v_certificates = null; 
	public String rfqno = null;
	public long rfqid = 0L;
	public int emailmerge_flag =0;
	
	// Consent Flag indicator is 1 when the Candidate indicates that the CRM system has user
	// consent otherwise the value will be 0.
	public int consentFlag = 0;
	// Consent Source indicates from where the Consent was received 0 - website, 1 - email, and 2 - phone.
	public int consentSource = 0;
	// Consent Date in Millisecond along with GMT Standard Time Zone.
	public long consentDate;

	//privacy related
	public long privacyApplied=0;
	public long privacyAppliedDate=0;

	//Date Until is used to set an expiration date on a candidate.
	public long dateuntil_recruiter = 0;
	public long dateuntil_candidate = 0;
	public long recruiterid = 0;
	public String recruiter_firstname = null;
	public String recruiter_lastname = null;
	
	//used to identify candidates from WOTC provider
	public int employee_status = 0;
	public long newMail=0L; //New Mail Attribute to show whether email is present
	
	public long customerId = 0;//used only when candidate has to be validated for duplicate mail with other customers where candidate doesn't have access

	// used in adding candidate
	public String emailMD5 = null;
	public String emailSHA256 = null;
	public String sysEmailMD5 = null;
	public String sysEmailSHA256 = null;
	
	@Override
	public long getID() {
		return id;
	}
	public void setID(long id) {
		this.id = id;
	}

	/**
	 * Builds the label used for sorting, e.g. "Ann Lee -- Austin, TX *" when employee_status is 1.
	 * A city or state that is null or only blanks is left out along with its separator, giving
	 * "Ann Lee -- TX" or just "Ann Lee". A null first or last name appears as the text "null".
	 */
	@Override
	public String getDisplayName(){
		String styleclass="";
		if(employee_status==1) styleclass = " *";
		if(city!=null&&city.trim().length()>0)
			if(state!=null&&state.trim().length()>0)
				return first_name+" "+last_name+" -- "+city+", "+state+styleclass;
			else
				return first_name+" "+last_name+" -- "+city+styleclass;
		else
			if(state!=null&&state.trim().length()>0)
				return first_name+" "+last_name+" -- "+state+styleclass;
			else
				return first_name+" "+last_name+styleclass;
	}

	/**
	 * Sorts by display name using case-sensitive String.compareTo, then by ascending id. Throws
	 * ClassCastException if the argument is not a CandidateData.
	 */
	@Override
	public int compareTo(Object another) {
		CandidateData that =  (CandidateData)another;
		String that_uname = that.getDisplayName();
		String this_uname = this.getDisplayName();
		long this_uid = this.getID();
		long that_uid = that.getID();

		// Equal labels never make distinct candidates equal. Only the same id gives 0, so sorted
		// sets keep namesakes from the same place.
		if(this_uname.compareTo(that_uname)==0){
			if(this_uid==that_uid)
				return 0;
			else
				return this_uid<that_uid? -1: 1;
		}else {
		    return this_uname.compareTo(that_uname);
		}
	}
}
