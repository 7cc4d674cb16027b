// Stand-in for the TransIT tools entity counter.
package com.dortanex.transIT.tools.core.entity;

import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.entities.AgeGroup;
import com.dortanex.transit._2008a.entities.Person;

/** Counts the people taking part in a service. */
public class EntityCounter {
    public int countNumberOfPeople(Service service) {
        return countNumberOfPeopleByAgeGroup(service, null);
    }

    /** People of the given group (null: any group); a person without a group counts as ADULT. */
    public int countNumberOfPeopleByAgeGroup(Service service, AgeGroup group) {
        int count = 0;
        for (Entity entity : service.getParticipant()) {
            if (entity instanceof Person) {
                AgeGroup own = ((Person) entity).getAgeGroup();
                if (group == null || group == (own == null ? AgeGroup.ADULT : own)) {
                    count++;
                }
            }
        }
        return count;
    }
}
