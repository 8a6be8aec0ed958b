/*
 * No members; implementing Serializable lets instances travel through Java object streams.
 */
package com.quaderia.candidate;

import java.io.Serializable;

public class WorkExperience implements Serializable{
}
