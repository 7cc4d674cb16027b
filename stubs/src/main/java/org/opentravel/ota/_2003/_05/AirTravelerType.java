// Stand-in for the OTA 2003/05 type AirTravelerType.
package org.opentravel.ota._2003._05;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlValue;

public class AirTravelerType {
    @XmlElement(name = "PersonName")
    private PersonNameType personName;
    @XmlElement(name = "Telephone")
    private List<Telephone> telephone;
    @XmlElement(name = "Email")
    private List<Email> email;
    @XmlElement(name = "TravelerRefNumber")
    private TravelerRefNumber travelerRefNumber;
    @XmlAttribute(name = "PassengerTypeCode")
    private String passengerTypeCode;
    @XmlAttribute(name = "Gender")
    private String gender;

    public PersonNameType getPersonName() { return personName; }
    public void setPersonName(PersonNameType personName) { this.personName = personName; }
    public List<Telephone> getTelephone() {
        if (telephone == null) telephone = new ArrayList<>();
        return telephone;
    }
    public List<Email> getEmail() {
        if (email == null) email = new ArrayList<>();
        return email;
    }
    public TravelerRefNumber getTravelerRefNumber() { return travelerRefNumber; }
    public void setTravelerRefNumber(TravelerRefNumber travelerRefNumber) { this.travelerRefNumber = travelerRefNumber; }
    public String getPassengerTypeCode() { return passengerTypeCode; }
    public void setPassengerTypeCode(String passengerTypeCode) { this.passengerTypeCode = passengerTypeCode; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }

    public static class Telephone {
        @XmlAttribute(name = "CountryAccessCode")
        private String countryAccessCode;
        @XmlAttribute(name = "AreaCityCode")
        private String areaCityCode;
        @XmlAttribute(name = "PhoneNumber")
        private String phoneNumber;

        public String getCountryAccessCode() { return countryAccessCode; }
        public void setCountryAccessCode(String countryAccessCode) { this.countryAccessCode = countryAccessCode; }
        public String getAreaCityCode() { return areaCityCode; }
        public void setAreaCityCode(String areaCityCode) { this.areaCityCode = areaCityCode; }
        public String getPhoneNumber() { return phoneNumber; }
        public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    }

    public static class Email {
        @XmlValue
        private String value;

        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }

    public static class TravelerRefNumber {
        @XmlAttribute(name = "RPH")
        private String rph;

        public String getRPH() { return rph; }
        public void setRPH(String rph) { this.rph = rph; }
    }
}
