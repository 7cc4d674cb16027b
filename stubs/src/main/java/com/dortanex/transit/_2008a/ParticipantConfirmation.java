// Stand-in for the TransIT data model type ParticipantConfirmation.
package com.dortanex.transit._2008a;

/** The supplier's confirmation of one participant on a service. */
public class ParticipantConfirmation {
    private Entity participant;
    private String confirmationNumber;

    public Entity getParticipant() { return participant; }
    public void setParticipant(Entity participant) { this.participant = participant; }
    public String getConfirmationNumber() { return confirmationNumber; }
    public void setConfirmationNumber(String confirmationNumber) { this.confirmationNumber = confirmationNumber; }
}
