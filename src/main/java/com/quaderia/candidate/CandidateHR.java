/*
 * Holds a candidate's HR details as public fields with no behaviour: legal names, date of birth,
 * marital and visa status, country, payroll and deduction settings, and up to three bank deposit
 * slots. Callers read and write the fields directly; only the id fields, the old date-of-birth
 * copies, the deposit amounts and the string defaults shown start with set values.
 */
package com.quaderia.candidate;

import java.io.Serializable;
import java.util.Date;

public class CandidateHR implements Serializable{
    //Basic Info
    public long candidateid=0;
    public long teamid=0;
    //Personal -> Personal Info
    public String legal_firstname;
    public String legal_midname;
    public String legal_lastname;
    //Personal -> Status
    public String cand_ssn; //drop
    /**
     * Date of birth is kept both as one long value and as separate year, month and day integers;
     * nothing here keeps the two forms in step.
     */
    public long cand_dateofbirth=0;
    public int cand_dateofbirth_year;
    public int cand_dateofbirth_month;
    public int cand_dateofbirth_day;
    /**
     * These old-value fields hold a second date of birth in the same two forms and start at 0.
     */
    public long cand_dateofbirth_old=0;
    public int cand_dateofbirth_year_old=0;
    public int cand_dateofbirth_month_old=0;
    public int cand_dateofbirth_day_old=0;
    //choice of marital status from admin settings
    //marital status
    public int cand_marital;
    /**
     * These three stay null until set: an array of marital status codes plus a from/to Date pair.
     */
    public int[] cand_maritalsRequest;
    public Date dobFromRequest;
    public Date dobToRequest;
    public String legalGenerationSuffix = "";

    public String visaStatus="";
    // context.country
    public String country;

    //Payroll
    public int cand_marital_fed;
    public int cand_fed_exemptions;
    public String cand_sui_sdi=null;

    //Deductions
    public String cand_livedin_country=null;
    public String cand_livedin_state=null;
    public String cand_livedin_city=null;
    public String cand_deductioncode=null;
    //drop
    public int cand_depositornot;
    //drop
    public int cand_fulldepositornot;
    public int cand_noofacc; //only 1 now!
    /**
     * Each deposit slot is numbered 1 to 3, and its amount, aba and bankaccno fields all carry
     * that number.
     */
    public float cand_depositamount1=0;
    //drop
    public float cand_depositamount2=0;
    //drop
    public float cand_depositamount3=0;
    public String cand_aba1=null;
    //drop
    public String cand_aba2=null;
    //drop
    public String cand_aba3=null;
    public String cand_bankaccno1=null;
    //drop
    public String cand_bankaccno2=null;
    //drop
    public String cand_bankaccno3=null;
}
