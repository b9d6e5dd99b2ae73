/*
 * Holds a parcel's carrier info and its event list, reached through
 * getTrackInfo().getTrackDetail().getTrackEventList(). It has only private fields with getters, so
 * the values can only be set reflectively, and any level left out stays null, so readers check
 * each step of the chain.
 */
package com.normeto.app.express.model;

import java.util.List;

/** The track of a parcel: the carrier (name, logo) and the events of its way, newest first. */
public class ExpressDeatilsBean {

    private ExpressageCompanyInfoDTO expressageCompanyInfo;
    private TrackInfoDTO trackInfo;

    public ExpressageCompanyInfoDTO getExpressageCompanyInfo() {
        return expressageCompanyInfo;
    }

    public TrackInfoDTO getTrackInfo() {
        return trackInfo;
    }

    public static class ExpressageCompanyInfoDTO {

        private String name;
        private String logo;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }

    public static class TrackInfoDTO {

        private TrackDetailDTO trackDetail;

        public TrackDetailDTO getTrackDetail() {
            return trackDetail;
        }

        public static class TrackDetailDTO {

            private List<TrackEventListDTO> trackEventList;

            public List<TrackEventListDTO> getTrackEventList() {
                return trackEventList;
            }

            public static class TrackEventListDTO {

                private String eventDescription;
                /**
                 * Kept as text exactly as received; nothing here parses the times or reorders the
                 * events.
                 */
                private String eventTime;

                public String getEventDescription() {
                    return eventDescription;
                }

                public String getEventTime() {
                    return eventTime;
                }
            }
        }
    }
}
