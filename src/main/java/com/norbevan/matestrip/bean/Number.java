/*
 * Enrollment counts for a trip: enrolled, maximum, waiting to pay, waiting for permit, enrolled
 * successfully, and left. All six are primitive ints that default to 0. Nothing here checks them
 * against each other, such as enrollNumber against maxEnrollNumber.
 */
package com.norbevan.matestrip.bean;

/**
 * Inside this package the simple name Number means this class rather than java.lang.Number,
 * because a type in the same package takes precedence over the implicit java.lang import.
 */
public class Number {
    private int enrollNumber;
    private int maxEnrollNumber;
    private int waitPayNumber;
    private int waitPermitNumber;
    private int enrollSucessNumber;
    private int leaveNumber;


    public int getEnrollNumber() {
        return enrollNumber;
    }

    public int getEnrollSucessNumber() {
        return enrollSucessNumber;
    }

    public int getLeaveNumber() {
        return leaveNumber;
    }

    public int getMaxEnrollNumber() {
        return maxEnrollNumber;
    }

    public int getWaitPayNumber() {
        return waitPayNumber;
    }

    public int getWaitPermitNumber() {
        return waitPermitNumber;
    }

    public void setEnrollNumber(int enrollNumber) {
        this.enrollNumber = enrollNumber;
    }

    public void setEnrollSucessNumber(int enrollSucessNumber) {
        this.enrollSucessNumber = enrollSucessNumber;
    }

    public void setLeaveNumber(int leaveNumber) {
        this.leaveNumber = leaveNumber;
    }

    public void setMaxEnrollNumber(int maxEnrollNumber) {
        this.maxEnrollNumber = maxEnrollNumber;
    }

    public void setWaitPayNumber(int waitPayNumber) {
        this.waitPayNumber = waitPayNumber;
    }

    public void setWaitPermitNumber(int waitPermitNumber) {
        this.waitPermitNumber = waitPermitNumber;
    }


}
