package com.quaderia.profit;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Represents a record in the employee_billing_broker table 
 *
 * @hibernate.class table="employee_billing_broker"
 */
public class EmployeeBillingBroker implements Serializable{
	/**
	 * Changing this value breaks deserialization of instances serialized with the old one.
	 */
	private static final long serialVersionUID = 1L;

//fields
	// Technical Field (do not display)
	private Long id;
	//Employee Id
	private Long employeeid;
	//Team Id
	private Long teamid;
	//Broker Id
	private Long brokerid;
	//Invoice Id
	private Integer recid;
	

	// Broker Unit Percent
	private BigDecimal Amount;
	// Broker Unit
	private String brokeringUnit;
	// Broker Role
	private String role;
	//Broker Type
	private Integer brokertype;
	//Broker Remark
	private String remark;
	
	//Broker Name
	private String brokername;

    /**
     * Hibernate needs this no-argument constructor to instantiate rows.
     */
    public EmployeeBillingBroker() {
		initialize();
    }

    public EmployeeBillingBroker(Long id) {
        setId(id);
        initialize();
    }
    
    /**
     * Broker id, role, type, remark and name stay null. initialize runs after the setters, so an
     * override sees these values.
     */
    public EmployeeBillingBroker(Long id,Long employeeid,Long teamid, Integer recid, BigDecimal amount,String brokeringUnit) {
        setId(id);
        setEmployeeid(employeeid);
        setTeamid(teamid);
        setRecid(recid);
        setAmount(amount);
        setBrokeringUnit(brokeringUnit);
        initialize();
    }
    
    /**
     * Hook run last by every constructor. An override in a subclass runs before that subclass's
     * own field initializers, so it must not rely on them.
     */
    protected void initialize() {
    }

	/**
	 * Get the id.
	 * 
	 * Technical Field (do not display).
	 *
	 * @hibernate.id column="id" generator-class="org.hibernate.id.IdentityGenerator" unsaved-value="null"
	 */
	public Long getId() {
		// Null means not yet saved. The database assigns the value on insert through the identity
		// generator.
		return id;
	}
	/**
	 * Set the id.
	 * 
	 * Technical Field (do not display).
	 *
	 * @param id
	 */
    public void setId(Long id) {
    	this.id = id;
    }  
    
    
	/**
	 * Employee Id
	 * 
	 * Get the employeeid.
	 *
	 * @hibernate.property name="employeeid"
	 */
	public Long getEmployeeid() {
		return employeeid;
	}
	/**
	 * Employee Id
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
	 * Get the teamid.
	 *
	 * @hibernate.property name="teamid"
	 */
	public Long getTeamid() {
		return teamid;
	}
	/**
	 * Team Id
	 * 
	 * Set the teamid.
	 *
	 * @param teamid
	 */
    public void setTeamid(Long teamid) {
    	this.teamid = teamid;
    }  
    
    /**
	 * Broker  Id
	 * 
	 * Get the brokerid.
	 *
	 * @hibernate.property name="brokerid"
	 */
	public Long getBrokerid() {
		return brokerid;
	}
	/**
	 * Broker Id
	 * 
	 * Set the brokerid.
	 *
	 * @param brokerid
	 */
    public void setBrokerid(Long brokerid) {
    	this.brokerid = brokerid;
    }

	/**
	 * Invoice Id
	 * 
	 * Get the recid.
	 *
	 * @hibernate.property name="recid"
	 */
	public Integer getRecid() {
		return recid;
	}
	/**
	 * Invoice Id
	 * 
	 * Set the recid.
	 *
	 * @param recid
	 */
    public void setRecid(Integer recid) {
    	this.recid = recid;
    }

	/**
	 * Broker UnitPercent
	 * 
	 * Get the Amount.
	 *
	 * @hibernate.property name="Amount"
	 */
	public BigDecimal getAmount() {
		// The mapped property name is "Amount" with a capital A, matching the field, so renaming
		// either one affects the mapping tag.
		return Amount;
	}
	/**
	 * Broker UnitPercent
	 * 
	 * Set the Amount.
	 *
	 * @param Amount
	 */
    public void setAmount(BigDecimal Amount) {
    	this.Amount = Amount;
    }	
    

	/**
	 * BrokerUnitCode
	 * 
	 * Get the brokeringUnit.
	 *
	 * @hibernate.property name="brokeringUnit"
	 */
	public String getBrokeringUnit() {
		return brokeringUnit;
	}
	/**
	 * BrokerUnitCode
	 * 
	 * Set the brokeringUnit.
	 *
	 * @param brokeringUnit
	 */
    public void setBrokeringUnit(String brokeringUnit) {
    	this.brokeringUnit = brokeringUnit;
    }
    
	/**
	 * Broker Role
	 * 
	 * Get the role.
	 *
	 * @hibernate.property name="role"
	 */
	public String getRole() {
		return role;
	}
	/**
	 * Broker Role
	 * 
	 * Set the role.
	 *
	 * @param role
	 */
    public void setRole(String role) {
    	this.role = role;
    }

	/**
	 * Broker  Type
	 * 
	 * Get the brokertype.
	 *
	 * @hibernate.property name="brokertype"
	 */
	public Integer getBrokerType() {
		return brokertype;
	}
	/**
	 * Broker Type
	 * 
	 * Set the brokertype.
	 *
	 * @param brokertype
	 */
    public void setBrokerType(Integer brokertype) {
    	this.brokertype = brokertype;
    }


	/**
	 * Broker Remark
	 * 
	 * Get the remark.
	 *
	 * @hibernate.property name="remark"
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * Broker Remark
	 * 
	 * Set the remark.
	 *
	 * @param remark
	 */
    public void setRemark(String remark) {
    	this.remark = remark;
    }
    
	/**
	 * Broker Name
	 * 
	 * Get the brokername.
	 *
	 * @hibernate.property name="brokername"
	 */
	public String getBrokerName() {
		return brokername;
	}
	/**
	 * Broker Name
	 * 
	 * Set the brokername.
	 *
	 * @param brokername
	 */
    public void setBrokerName(String brokername) {
    	this.brokername = brokername;
    }    
    
    /**
     * Object overrides
     */
    @Override
    public String toString() {
        // This is Object's default output: class name and identity hash only, with no field
        // values.
        return super.toString();
    }


}
