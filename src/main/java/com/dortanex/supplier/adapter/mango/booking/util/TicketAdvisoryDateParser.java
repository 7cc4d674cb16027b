package com.dortanex.supplier.adapter.mango.booking.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class TicketAdvisoryDateParser {
    public static XMLGregorianCalendar parse( String ticketAdvisory , GregorianCalendar relative ){
        try{
        Matcher matcher = TICKET_ADVISORY_PATTERN.matcher(ticketAdvisory);
        if (!matcher.find()) { return null; }
        
        int day = Integer.parseInt( matcher.group(4) , 10 );
        int month = months.indexOf(matcher.group(5));
        
        // 12-hour clock: 12AM is hour 0, 12PM is hour 12
        int hour = Integer.parseInt(matcher.group(1), 10) % 12;
        if(matcher.group(3).equalsIgnoreCase("PM"))
            hour+=12;
        
        int minute = Integer.parseInt(matcher.group(2), 10);

        GregorianCalendar result = new GregorianCalendar( 
                relative.get( Calendar.YEAR ) ,
                relative.get( Calendar.MONTH ) ,
                1 , 
                hour ,
                minute,
                relative.get(Calendar.SECOND));
        // the advised time is South African (SAST): the fields above are read in that zone
        result.setTimeZone(TimeZone.getTimeZone("Africa/Johannesburg"));
        

        
        result.set(Calendar.MILLISECOND, relative.get(Calendar.MILLISECOND));
        // roll forward to the next occurrence of the advised month
        while(result.get(Calendar.MONTH) != month )
            result.add(Calendar.MONTH, 1);
        // the day is set once in the advised month, so it neither overflows nor gets clipped on the way
        result.set(Calendar.DAY_OF_MONTH, day);
        
        return DatatypeFactory.newInstance().newXMLGregorianCalendar( result );
        }catch(DatatypeConfigurationException e){
            throw new RuntimeException(e);
        }
    }
    
    public static final Pattern TICKET_ADVISORY_PATTERN = Pattern.compile("(\\d{2}):(\\d{2})(AM|PM) SAST/(\\d{1,2})(JAN|FEB|MAR|APR|MAY|JUN|JUL|AUG|SEP|OCT|NOV|DEC)");
    private static final List<String> months = new ArrayList<String>(){
        {
            add("JAN");
            add("FEB");
            add("MAR");
            add("APR");
            add("MAY");
            add("JUN");
            add("JUL");
            add("AUG");
            add("SEP");
            add("OCT");
            add("NOV");
            add("DEC");
        }
    };
}
