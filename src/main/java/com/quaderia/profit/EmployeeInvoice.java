package com.quaderia.profit;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Represents a record in the employee_billing table 
 *
 * @hibernate.class table="employee_billing"
 */
public class EmployeeInvoice implements Serializable{
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 51966L;

    /**
     * Hibernate needs a no-argument constructor to build objects from employee_billing rows.
     */
    public EmployeeInvoice() {
    	initialize();
    }

    public EmployeeInvoice(Long id) {
        setId(id);
        initialize();
    }
    
    /**
     * The team id is an Integer, unlike the Long ids elsewhere. Every field not passed here starts
     * null.
     */
    public EmployeeInvoice(Long id,Long employeeid,Integer recruiterTeamid, BigDecimal hoursworked) {
        setId(id);
        setEmployeeid(employeeid);
        setRecruiterTeamid(recruiterTeamid);
        setHoursworked(hoursworked);
        initialize();
    }

    /**
     * Hook called last by each constructor, after any setters. A subclass override runs before
     * that subclass's own field initializers.
     */
    protected void initialize() {
    }

    //fields
	// Technical Field (do not display)
	private Long id;
	// Invoice From (do not display)
	private Date fromdate;
	// Invoice To (do not display)
	private Date todate;
	//EEO Employee
	private Long employeeid;
	//Team Id
	private Integer recruiterTeamid;
	//Rate Effective Date
	private Date rateeffectivedate;
	//Invoice Date
	private Date invoicedate;
	//Billing Contact
	private Long billingContact;	
	//Customer Reference No
	private String customerRefno;
	//Hours Worked (Decimal)
	private BigDecimal hoursworked;
	//Invoice Item Description
	private String itemdescription;
	//Amount
	private BigDecimal amount;
	//Comments
	private String comments;
	//Refund Notes
	private String notes;
	//Client Feedback
	private String feedback;	
	//paid amount (do not display)
	private BigDecimal amountpaid;
	//Fee Amount (do not display)
	private BigDecimal fee;
	//Salary Amount (do not display)
	private BigDecimal salary;	
	//date_paid
	private Date datepaid;
	//Customer Check Number
	private String customerCheckno;
	//status -- old
	private Integer printedStatus;
	//Schedule
	private Integer scheduleid;
	//Remittance Advice (0/1)
	private Integer remittanceid;
	//Credit Transfer (0/1)
	private Integer creditid;	
	//item for print payroll or not
	private Integer TotalUngroup;
	//Void record (0/1)
	private Integer m_void;	
	//Closed record (0/1)
	private Integer closed;	
	//Employee Name (only used for display on UI)
	private String employeename;
	//Employee External ID (only used for display on UI)
	private String externalid;
	//Employee First Name (only used for display on UI)
	private String employeefirstname;
	//Employee Last Name (only used for display on UI)
	private String employeelastname;
	//Customer Name (only used for display on UI)
	private String customername;	
	//Remark Description (Remarks by Accounting) (do not display)
	private String remark;
	//Void Reason
	private String voidreason;	
	//Remark First Name (only used for display on UI) (do not display)
	private String remarkfirstname;
	//Remark Last Name (only used for display on UI) (do not display)
	private String remarklastname;	
	//invoicetype
	private Integer invoicetype;		

	//approved by upper team
	private Integer approved;
	private Long approverid;
	private Date approveddate;	

	//recruiterid (used for commission)
	private Long recruiterid;

	//primary sales team memeber (used for commission)
	private Long primarysalesid;	

	//submittal_date (used for commission)
	private Date submittaldate;
	
	private Date weekending;

	//other fees
	private BigDecimal discount;
	private BigDecimal subtotal;

	private Integer partialPayment;

	
	//for invoice preview/print
	private String debugInfo;

	//reference TravelExpense Extension to this EmployeeInvoice
	private Integer billingrecordid;
	private Integer expenseenabled;
	
	//reference RFQ, to get title count and bill rate
	private Long rfqid;
	private Long interviewid;

	// link to the replaced interview id
	private Long replacedid;
	
	// Direct Hire, Temp-Perm
	private Integer placementtype;
	
	private String customerRefnoSub;
	
	private String voidedby; 
	private Date voidedon;
	

	private Long divisionid;
	
	/**
	 * Kept apart from divisionid, and nothing here derives one from the other.
	 */
	private String divisionids;
    /**
	 * Get the id.
	 * 
	 * key
	 *
	 * @hibernate.id column="id" generator-class="org.hibernate.id.IdentityGenerator" unsaved-value="null"
	 */
    public Long getId() {
        // Null until the database assigns an identity value on insert. unsaved-value="null" is how
        // Hibernate tells a new row from a stored one.
        return id;
    }
    
	/**
	 * key
	 * 
	 * Set the id.
	 *
	 * @param id
	 */
    public void setId(Long id) {
    	this.id = id;
        // Clears the cached hash, so the next hashCode call recomputes it from the new id.
        hashCode = Integer.MIN_VALUE;
    }    

	/**
	 * Invoice From (do not display)
	 * 
	 * Get the fromdate.
	 *
	 * @hibernate.property name="fromdate"
	 * type="java.util.Date"
	 */
    public Date getFromdate() {
        // Returns the stored Date itself, not a copy, so a caller changing it alters this invoice.
        // The same holds for every Date getter here.
        return fromdate;
    }
    
	/**
	 * Invoice From (do not display)
	 * 
	 * Set the fromdate.
	 *
	 * @param fromdate
	 */
    public void setFromdate(Date fromdate) {
    	this.fromdate = fromdate;
    }    
    
	/**
	 * Invoice To (do not display)
	 * 
	 * Get the todate.
	 *
	 * @hibernate.property name="todate"
	 * type="java.util.Date"
	 */
    public Date getTodate() {
        return todate;
    }
    
	/**
	 * Invoice To (do not display)
	 * 
	 * Set the todate.
	 *
	 * @param todate
	 */
    public void setTodate(Date todate) {
    	this.todate = todate;
    }    


	/**
	 * EEO Employee
	 * 
	 * Get the employeeid.
	 *
	 * @hibernate.property name="employeeid"
	 */
	public Long getEmployeeid() {
		return employeeid;
	}
	/**
	 * EEO Employee
	 * 
	 * Set the employeeid.
	 *
	 * @param employeeid
	 */
    public void setEmployeeid(Long employeeid) {
    	this.employeeid = employeeid;
    }      
    
	/**
	 * Team Id
	 * 
	 * Get the recruiterTeamid.
	 *
	 * @hibernate.property name="recruiterTeamid"
	 */
	public Integer getRecruiterTeamid() {
		return recruiterTeamid;
	}
	/**
	 * Team Id 
	 * 
	 * Set the recruiterTeamid.
	 *
	 * @param recruiterTeamid
	 */
    public void setRecruiterTeamid(Integer recruiterTeamid) {
    	this.recruiterTeamid = recruiterTeamid;
    }     
    
	/**
	 * Rate Effective Date
	 * 
	 * Get the rateeffectivedate.
	 *
	 * @hibernate.property name="rateeffectivedate"
	 * type="java.util.Date"
	 */
	public Date getRateeffectivedate() {
		return rateeffectivedate;
	}
	/**
	 * Rate Effective Date
	 * 
	 * Set the rateeffectivedate.
	 *
	 * @param rateeffectivedate
	 */
    public void setRateeffectivedate(Date rateeffectivedate) {
    	this.rateeffectivedate = rateeffectivedate;
    }     
    
    
	/**
	 * Invoice Date
	 * 
	 * Get the invoicedate.
	 *
	 * @hibernate.property name="invoicedate"
	 * type="java.util.Date"
	 */
	public Date getInvoicedate() {
		return invoicedate;
	}
	/**
	 * Invoice Date
	 * 
	 * Set the invoicedate.
	 *
	 * @param invoicedate
	 */
    public void setInvoicedate(Date invoicedate) {
    	this.invoicedate = invoicedate;
    }
    

	/**
	 * Billing Contact
	 * 
	 * Get the billingContact.
	 *
	 * @hibernate.property name="billingContact"
	 */
	public Long getBillingContact() {
		return billingContact;
	}
	/**
	 * Billing Contact
	 * 
	 * Set the billingContact.
	 *
	 * @param billingContact
	 */
    public void setBillingContact(Long billingContact) {
    	this.billingContact = billingContact;
    }    

    
	/**
	 * Customer Reference No
	 * 
	 * Get the customerRefno.
	 *
	 * @hibernate.property name="customerRefno"
	 */
	public String getCustomerRefno() {
		return customerRefno;
	}
	/**
	 * Customer Reference No
	 * 
	 * Set the customerRefno.
	 *
	 * @param customerRefno
	 */
    public void setCustomerRefno(String customerRefno) {
    	this.customerRefno = customerRefno;
    }    
    
	/**
	 * Hours Worked (Decimal)
	 * 
	 * Get the hoursworked.
	 *
	 * @hibernate.property name="hoursworked"
	 */
	public BigDecimal getHoursworked() {
		return hoursworked;
	}
	/**
	 * Hours Worked (Decimal)
	 * 
	 * Set the hoursworked.
	 *
	 * @param hoursworked
	 */
    public void setHoursworked(BigDecimal hoursworked) {
    	// Hours are decimal, so seven and a half hours is 7.5, not 7.30.
    	this.hoursworked = hoursworked;
    }     
    
    
	/**
	 * Invoice Item Description
	 * 
	 * Get the itemdescription.
	 *
	 * @hibernate.property name="itemdescription"
	 */
	public String getItemdescription() {
		return itemdescription;
	}
	/**
	 * Invoice Item Description
	 * 
	 * Set the itemdescription.
	 *
	 * @param itemdescription
	 */
    public void setItemdescription(String itemdescription) {
    	this.itemdescription = itemdescription;
    }    
    
    
	/**
	 * Amount
	 * 
	 * Get the amount.
	 *
	 * @hibernate.property name="amount"
	 */
	public BigDecimal getAmount() {
		// Amounts are BigDecimal, so compare them with compareTo. equals also checks scale, so
		// 10.0 and 10.00 are not equal.
		return amount;
	}
	/**
	 * Amount
	 * 
	 * Set the amount.
	 *
	 * @param amount
	 */
    public void setAmount(BigDecimal amount) {
    	this.amount = amount;
    }    
    
    /**
	 * Fee Amount (do not display)
	 * 
	 * Get the fee.
	 *
	 * @hibernate.property name="fee"
	 */
	public BigDecimal getFee() {
		return fee;
	}
	/**
	 * Fee Amount (do not display)
	 * 
	 * Set the fee.
	 *
	 * @param fee
	 */
    public void setFee(BigDecimal fee) {
    	this.fee = fee;
    }   	

    /**
	 * Salary Amount (do not display)
	 * 
	 * Get the salary.
	 *
	 * @hibernate.property name="salary"
	 */
	public BigDecimal getSalary() {
		return salary;
	}
	/**
	 * Salary Amount (do not display)
	 * 
	 * Set the salary.
	 *
	 * @param salary
	 */
    public void setSalary(BigDecimal salary) {
    	this.salary = salary;
    }     
    
    /**
	 * Comments
	 * 
	 * Get the comments.
	 *
	 * @hibernate.property name="comments"
	 */
	public String getComments() {
		return comments;
	}
	/**
	 * Comments
	 * 
	 * Set the comments.
	 *
	 * @param comments
	 */
    public void setComments(String comments) {
    	this.comments = comments;
    }     
    
	/**
	 * Refund Notes
	 * 
	 * Get the notes.
	 *
	 * @hibernate.property name="notes"
	 */
	public String getNotes() {
		return notes;
	}
	/**
	 * Refund Notes
	 * 
	 * Set the notes.
	 *
	 * @param notes
	 */
    public void setNotes(String notes) {
    	this.notes = notes;
    }  
    
	/**
	 * Client Feedback
	 * 
	 * Get the feedback.
	 *
	 * @hibernate.property name="feedback"
	 */
	public String getFeedback() {
		return feedback;
	}
	/**
	 * Client Feedback
	 * 
	 * Set the feedback.
	 *
	 * @param feedback
	 */
    public void setFeedback(String feedback) {
    	this.feedback = feedback;
    }    

    
	/**
	 * paid amount (do not display)
	 * 
	 * Get the amountpaid.
	 *
	 * @hibernate.property name="amountpaid"
	 */
	public BigDecimal getAmountpaid() {
		return amountpaid;
	}
	/**
	 * paid amount (do not display)
	 * 
	 * Set the amountpaid.
	 *
	 * @param amountpaid
	 */
    public void setAmountpaid(BigDecimal amountpaid) {
    	this.amountpaid = amountpaid;
    }   

    
	/**
	 * date_paid (do not display)
	 * 
	 * Get the datepaid.
	 *
	 * @hibernate.property name="datepaid"
	 * type="java.util.Date"
	 */
    public Date getDatepaid() {
        return datepaid;
    }
    
	/**
	 * date_paid(do not display)
	 * 
	 * Set the datepaid.
	 *
	 * @param datepaid
	 */
    public void setDatepaid(Date datepaid) {
    	this.datepaid = datepaid;
    }   
    
    
	/**
	 * Customer Check Number
	 * 
	 * Get the customerCheckno.
	 *
	 * @hibernate.property name="customerCheckno"
	 */
	public String getCustomerCheckno() {
		return customerCheckno;
	}
	/**
	 * Customer Check Number
	 * 
	 * Set the customerCheckno.
	 *
	 * @param customerCheckno
	 */
    public void setCustomerCheckno(String customerCheckno) {
    	this.customerCheckno = customerCheckno;
    }    
    
	/**
	 * status -- old
	 * 
	 * Get the printedStatus.
	 *
	 * @hibernate.property name="printedStatus"
	 */
	public Integer getPrintedStatus() {
		return printedStatus;
	}
	/**
	 * status -- old
	 * 
	 * Set the printedStatus.
	 *
	 * @param printedStatus
	 */
    public void setPrintedStatus(Integer printedStatus) {
    	this.printedStatus = printedStatus;
    }     


	/**
	 * Schedule
	 * 
	 * Get the scheduleid.
	 *
	 * @hibernate.property name="scheduleid"
	 */
	public Integer getScheduleid() {
		return scheduleid;
	}
	/**
	 * Schedule
	 * 
	 * Set the scheduleid.
	 *
	 * @param scheduleid
	 */
    public void setScheduleid(Integer scheduleid) {
    	this.scheduleid = scheduleid;
    }  
    
    
	/**
	 * Remittance Advice (0/1)
	 * 
	 * Get the remittanceid.
	 *
	 * @hibernate.property name="remittanceid"
	 */
	public Integer getRemittanceid() {
		return remittanceid;
	}
	/**
	 * Remittance Advice (0/1)
	 * 
	 * Set the remittanceid.
	 *
	 * @param remittanceid
	 */
    public void setRemittanceid(Integer remittanceid) {
    	this.remittanceid = remittanceid;
    }     

    /**
	 * Credit Transfer (0/1)
	 * 
	 * Get the creditid.
	 *
	 * @hibernate.property name="creditid"
	 */
	public Integer getCreditid() {
		return creditid;
	}
	/**
	 * Credit Transfer (0/1)
	 * 
	 * Set the creditid.
	 *
	 * @param creditid
	 */
    public void setCreditid(Integer creditid) {
    	this.creditid = creditid;
    }    

    /**
	 * item for print payroll or not
	 * 
	 * Get the TotalUngroup.
	 *
	 * @hibernate.property name="TotalUngroup"
	 */
	public Integer getTotalUngroup() {
		return TotalUngroup;
	}
	/**
	 * item for print payroll or not
	 * 
	 * Set the TotalUngroup.
	 *
	 * @param TotalUngroup
	 */
    public void setTotalUngroup(Integer TotalUngroup) {
    	this.TotalUngroup = TotalUngroup;
    }        
    

	/**
	 * Void record (0/1)
	 * 
	 * Get the m_void.
	 *
	 * @hibernate.property name="m_void"
	 */
	public Integer getVoid() {
		// This is a boxed flag, and null means never set. Comparing with an int, as in getVoid()
		// == 1, unboxes it and throws NullPointerException when null. The other Integer flags
		// behave the same.
		return m_void;
	}
	/**
	 * Void record (0/1)
	 * 
	 * Set the m_void.
	 *
	 * @param m_void
	 */
    public void setVoid(Integer m_void) {
    	this.m_void = m_void;
    }    
    
	/**
	 * Closed Invoice (system auto cron job)
	 * 
	 * Get the closed.
	 *
	 * @hibernate.property name="closed"
	 */
	public Integer getClosed() {
		return closed;
	}
	/**
	 * Closed Invoice (system auto cron job)
	 * 
	 * Set the closed.
	 *
	 * @param closed
	 */
    public void setClosed(Integer closed) {
    	this.closed = closed;
    }     

    
	/**
	 * Employee Name (only used for display on UI)
	 * 
	 * Get the employeename.
	 *
	 */
	public String getEmployeename() {
		// This and the following name fields carry no mapping tag, so they are not columns. They
		// hold only what a caller fills in for display.
		return employeename;
	}
	/**
	 * Employee Name (only used for display on UI)
	 * 
	 * Set the employeename.
	 *
	 * @param employeename
	 */
    public void setEmployeename(String employeename) {
    	this.employeename = employeename;
    }     

    /**
	 * Employee External ID (only used for display on UI)
	 * 
	 * Get the externalid.
	 *
	 */
	public String getExternalId() {
		return externalid;
	}
	/**
	 * Employee External ID (only used for display on UI)
	 * 
	 * Set the externalid.
	 *
	 * @param externalid
	 */
    public void setExternalId(String externalid) {
    	this.externalid = externalid;
    }    
    
    
	/**
	 * Employee First Name (only used for display on UI)
	 * 
	 * Get the employeefirstname.
	 *
	 */
	public String getEmployeeFirstname() {
		return employeefirstname;
	}
	/**
	 * Employee First Name (only used for display on UI)
	 * 
	 * Set the employeefirstname.
	 *
	 * @param employeefirstname
	 */
    public void setEmployeeFirstname(String employeefirstname) {
    	this.employeefirstname = employeefirstname;
    }    
    
    /**
	 * Employee Last Name (only used for display on UI)
	 * 
	 * Get the employeelastname.
	 *
	 */
	public String getEmployeeLastname() {
		return employeelastname;
	}
	/**
	 * Employee Last Name (only used for display on UI)
	 * 
	 * Set the employeelastname.
	 *
	 * @param employeelastname
	 */
    public void setEmployeeLastname(String employeelastname) {
    	this.employeelastname = employeelastname;
    }   
    
	/**
	 * Customer Name (only used for display on UI)
	 * 
	 * Get the customername.
	 *
	 */
	public String getCustomername() {
		return customername;
	}
	/**
	 * Customer Name (only used for display on UI)
	 * 
	 * Set the customername.
	 *
	 * @param customername
	 */
    public void setCustomername(String customername) {
    	this.customername = customername;
    }  
   
    
	/**
	 * Remark Description (Remarks by Accounting) (do not display)
	 * 
	 * Get the remark.
	 *
	 * @hibernate.property name="remark"
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * Remark Description (Remarks by Accounting) (do not display)
	 * 
	 * Set the remark.
	 *
	 * @param remark
	 */
    public void setRemark(String remark) {
    	this.remark = remark;
    }     

    
	/**
	 * Void Reason
	 * 
	 * Get the voidreason.
	 *
	 * @hibernate.property name="voidReason"
	 */	
    public String getVoidReason() {
		return voidreason;
	}

    /**
	 * Void Reason
	 * 
	 * Set the voidreason.
	 *
	 * @param voidreason
	 */
    public void setVoidReason(String voidreason) {
    	this.voidreason = voidreason;
    }         
    
	/**
	 * Remark First Name (only used for display on UI) (do not display)
	 * 
	 * Get the remarkfirstname.
	 *
	 */
	public String getRemarkFirstname() {
		return remarkfirstname;
	}
	/**
	 * Remark First Name (only used for display on UI) (do not display)
	 * 
	 * Set the remarkfirstname.
	 *
	 * @param remarkfirstname
	 */
    public void setRemarkFirstname(String remarkfirstname) {
    	this.remarkfirstname = remarkfirstname;
    }    
    
    /**
	 * Remark Last Name (only used for display on UI) (do not display)
	 * 
	 * Get the remarklastname.
	 *
	 */
	public String getRemarkLastname() {
		return remarklastname;
	}

	/**
	 * Remark Last Name (only used for display on UI) (do not display)
	 * 
	 * Set the remarklastname.
	 *
	 * @param remarklastname
	 */
    public void setRemarkLastname(String remarklastname) {
    	this.remarklastname = remarklastname;
    }     
    
    
	/**
	 * invoicetype : Customer Invoice,  Refund Invoice
	 * 
	 * Get the invoicetype.
	 *
	 * @hibernate.property name="invoicetype"
	 */	
    public Integer getInvoicetype() {
		return invoicetype;
	}

    /**
	 * invoicetype : Customer Invoice,  Refund Invoice
	 * 
	 * Set the invoicetype.
	 *
	 * @param invoicetype
	 */
    public void setInvoicetype(Integer invoicetype) {
    	this.invoicetype = invoicetype;
    } 
    
    /**
	 * approved by upper team
	 * 
	 * Get the approved.
	 *
	 * @hibernate.property name="approved"
	 */	
    public Integer getApproved() {
		return approved;
	}

    /**
	 * approved by upper team
	 * 
	 * Set the approved.
	 *
	 * @param approved
	 */
    public void setApproved(Integer approved) {
    	this.approved = approved;
    }      
    
    /**
	 * approved by upper team
	 * 
	 * Get the approverid.
	 *
	 * @hibernate.property name="approverid"
	 */	
    public Long getApproverid() {
		return approverid;
	}

    /**
	 * approved by upper team
	 * 
	 * Set the approverid.
	 *
	 * @param approverid
	 */
    public void setApproverid(Long approverid) {
    	this.approverid = approverid;
    }    
    
    
    /**
	 * approved by upper team
	 * 
	 * Get the approveddate.
	 *
	 * @hibernate.property name="approveddate"
	 */
    public Date getApproveddate() {
        return approveddate;
    }
    
	/**
	 * approved by upper team
	 * 
	 * Set the approveddate.
	 *
	 * @param approveddate
	 */
    public void setApproveddate(Date approveddate) {
    	this.approveddate = approveddate;
    }  
    
    /**
	 * recruiterid (used for commission)
	 * 
	 * Get the recruiterid.
	 *
	 * @hibernate.property name="recruiterid"
	 */	
    public Long getRecruiterid() {
		return recruiterid;
	}
    
    /**
	 * recruiterid (used for commission)
	 * 
	 * Set the recruiterid.
	 *
	 * @param recruiterid
	 */
    public void setRecruiterid(Long recruiterid) {
    	this.recruiterid = recruiterid;
    }    
    

    /**
	 * primary sales team memeber (used for commission)
	 * 
	 * Get the primarysalesid.
	 *
	 * @hibernate.property name="primarysalesid"
	 */	
    public Long getPrimarysalesid() {
		return primarysalesid;
	}
    
    /**
	 * primary sales team memeber (used for commission)
	 * 
	 * Set the primarysalesid.
	 *
	 * @param primarysalesid
	 */
    public void setPrimarysalesid(Long primarysalesid) {
    	this.primarysalesid = primarysalesid;
    }       
    
    
    /**
	 * submittal_date (used for commission)
	 * 
	 * Get the Submittaldate.
	 *
	 * @hibernate.property name="Submittaldate"
	 */	
    public Date getSubmittaldate() {
		return submittaldate;
	}

    /**
	 * submittal_date (used for commission)
	 * 
	 * Set the submittaldate.
	 *
	 * @param submittaldate
	 */
    public void setSubmittaldate(Date submittaldate) {
    	this.submittaldate = submittaldate;
    } 
    
	/**
	 * Week Ending Date
	 * 
	 * Get the weekending.
	 *
	 * @hibernate.property name="weekending"
	 */
	public Date getWeekending() {
		return weekending;
	}
	/**
	 * Week Ending Date
	 * 
	 * Set the weekending.
	 *
	 * @param weekending
	 */
    public void setWeekending(Date weekending) {
    	this.weekending = weekending;
    }    
    
    /**
	 * discount
	 * 
	 * Set the discount.
	 *
	 * @param discount
	 */
    public void setDiscount(BigDecimal discount) {
    	this.discount = discount;
    }   
    
    /**
	 * discount
	 * 
	 * Get the discount.
	 *
	 * @hibernate.property name="discount"
	 */
	public BigDecimal getDiscount() {
		return discount;
	}	    
	

    
    /**
	 * subtotal
	 * 
	 * Set the subtotal.
	 *
	 * @param subtotal
	 */
    public void setSubtotal(BigDecimal subtotal) {
    	// Stored as given. Nothing here derives it from amount or discount.
    	this.subtotal = subtotal;
    }   
    
    /**
	 * subtotal
	 * 
	 * Get the subtotal.
	 *
	 * @hibernate.property name="subtotal"
	 */
	public BigDecimal getSubtotal() {
		return subtotal;
	}	    

    /**
	 * Total Partial Payment
	 * 
	 * Set the partialPayment.
	 *
	 * @param partialPayment
	 */
    public void setPartialPayment(Integer partialPayment) {
    	this.partialPayment = partialPayment;
    }   
    
    /**
	 * Total Partial Payment
	 * 
	 * Get the partialPayment.
	 *
	 * @hibernate.property name="partialPayment"
	 */
	public Integer getPartialPayment() {
		return partialPayment;
	}	
	
	/**
	 * No mapping tag, so this text is never persisted.
	 */
	public String getDebugInfo() {
		return this.debugInfo;
	}
	
	public void setDebugInfo(String debugInfo){
		this.debugInfo = debugInfo;
	}
	
    /**
     * Cached hash. Integer.MIN_VALUE marks "not computed yet".
     */
    private int hashCode = Integer.MIN_VALUE;

    /**
     * With an id, the hash comes from the class name plus the id's hash. For example, id 42 hashes
     * the string "com.quaderia.profit.EmployeeInvoice:42", and the result is cached until setId.
     * Without an id it falls back to the identity hash and caches nothing. That value changes once
     * an id is set, so an instance put in a HashSet before saving cannot be found there
     * afterwards.
     */
    @Override
    public int hashCode() {
        if (Integer.MIN_VALUE == this.hashCode) {
            if (null == this.getId()) return super.hashCode();
            // getClass() is used, so a subclass instance with the same id hashes differently. If
            // the string hash happens to equal Integer.MIN_VALUE, it is recomputed on every call
            // with the same result.
            String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
            this.hashCode = hashStr.hashCode();
        }
        return this.hashCode;
    }	
	
	
	/**
	 * TravelExpense extension reference
	 * 
	 * Set the billingrecordid.
	 *
	 * @param billingrecordid
	 */
    public void setBillingRecordid(Integer billingrecordid) {
    	this.billingrecordid = billingrecordid;
    }   
    
    /*
	 * TravelExpense extension reference
	 * 
	 * Get the billingrecordid.
	 *
	 * @hibernate.property name="billingrecordid"
	 */
	public Integer getBillingRecordid() {
		return billingrecordid;
	}	    
	

	/**
	 * TravelExpense extension reference
	 * 
	 * Set the expenseenabled.
	 *
	 * @param expenseenabled
	 */
    public void setExpenseEnabled(Integer expenseenabled) {
    	this.expenseenabled = expenseenabled;
    }   
   
    /*
	 * TravelExpense extension reference
	 * 
	 * Get the expenseenabled.
	 *
	 * @hibernate.property name="expenseenabled"
	 */
	public Integer getExpenseEnabled() {
		return expenseenabled;
	}	   
	
	
	/**
	 * ref RFQ, to get title count and bill rate	
	 * 
	 * Set the rfqid.
	 *
	 * @param rfqid
	 */
    public void setRFQId(Long rfqid) {
    	this.rfqid = rfqid;
    }   
   
    /*
	 * ref RFQ, to get title count and bill rate
	 * 
	 * Get the rfqid.
	 *
	 * @hibernate.property name="rfqid"
	 */
	public Long getRFQId() {
		return rfqid;
	}	 
	
	/**
	 * related interviewid	
	 * 
	 * Set the interviewid.
	 *
	 * @param interviewid
	 */
    public void setInterviewid(Long interviewid) {
    	this.interviewid = interviewid;
    }   
   
    /*
	 * ref interviewid
	 * 
	 * Get the interviewid.
	 *
	 * @hibernate.property name="interviewid"
	 */
	public Long getInterviewid() {
		return interviewid;
	}	    
	
	/**
	 * link to Replaced Interview	
	 * 
	 * Set the replacedid.
	 *
	 * @param replacedid
	 */
    public void setReplacedid(Long replacedid) {
    	this.replacedid = replacedid;
    }   
   
    /*
	 * link to Replaced Interview
	 * 
	 * Get the replacedid.
	 *
	 * @hibernate.property name="replacedid"
	 */
	public Long getReplacedid() {
		return replacedid;
	}	  
	
	/**
	 * Direct Hire, Temp-Perm	
	 * 
	 * Set the placementtype.
	 *
	 * @param placementtype
	 */
    public void setPlacementType(Integer placementtype) {
    	this.placementtype = placementtype;
    }   
   
    /*
	 * Direct Hire, Temp-Perm
	 * 
	 * Get the placementtype.
	 *
	 * @hibernate.property name="placementtype"
	 */
	public Integer getPlacementType() {
		return placementtype;
	}		
    
    @Override
    public String toString() {
        // This is Object's default output: class name and identity hash, with no field values.
        return super.toString();
    }

	public String getCustomerRefnoSub() {
		return customerRefnoSub;
	}

	public void setCustomerRefnoSub(String customerRefnoSub) {
		this.customerRefnoSub = customerRefnoSub;
	}

	public String getVoidedby() {
		return voidedby;
	}

	public void setVoidedby(String voidedby) {
		this.voidedby = voidedby;
	}

	/**
	 * The accessors use the name "voideddate" while the field is voidedon, so bean-style lookups
	 * must use the accessor name.
	 */
	public Date getVoideddate() {
		return voidedon;
	}

	public void setVoideddate(Date voidedon) {
		this.voidedon = voidedon;
	}

	/**
	 * The getter and setter names differ (getDivisionids / setDivisions), so bean introspection
	 * treats them as two one-way properties. The same holds for getDivisionid / setDivision.
	 */
	public String getDivisionids() {
		return divisionids;
	}

	public void setDivisions(String divisionids) {
		this.divisionids = divisionids;
	}

	public Long getDivisionid() {
		return divisionid;
	}

	public void setDivision(Long divisionid) {
		this.divisionid = divisionid;
	}    
}
