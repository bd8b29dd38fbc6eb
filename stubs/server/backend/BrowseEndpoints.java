package backend;

import com.bririmex.model.city.CityResult;
import com.bririmex.model.job.Job;
import com.bririmex.model.job.JobDetailResult;
import com.bririmex.model.job.JobListResult;
import com.bririmex.model.job.JobTypeResult;
import com.bririmex.model.user.AdsResult;
import com.bririmex.model.user.SignInOutResult;
import com.bririmex.model.user.SignInOutRs;
import com.dalmeto.kysj.common.ImageAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Browsing actions of the backend replacement: ads, job lists and filters, regions, job details
 * and the people who applied to a job. Open to anonymous users.
 */
public class BrowseEndpoints {

    /** How many jobs the home screen recommends. */
    static final int LIKE_COUNT = 10;

    public static void register(BackendServer s, final Store store) {

        s.register("adsList", r -> {
            String area = r.text("area");
            int cityId = r.intParam("cityId", 0);
            List<ImageAd> found = new ArrayList<ImageAd>();
            for (Store.Ad ad : store.ads) {
                if (ad.area.equals(area) && (ad.cityId == 0 || ad.cityId == cityId)) {
                    ImageAd item = new ImageAd();
                    item.setImage(store.url(ad.image));
                    item.setTarget(store.url(ad.target));
                    found.add(item);
                }
            }
            AdsResult result = Request.ok(new AdsResult(), "获取成功");
            result.setData(found);
            return result;
        });

        // The home list: the most viewed jobs of the city that are still open.
        s.register("jobLike", r -> {
            int cityId = r.intParam("cityId", 0);
            List<Job> found = new ArrayList<Job>();
            for (Job j : store.publishedJobs()) {
                if (j.getCityId() == cityId && !store.isExpired(j) && !Store.isFull(j)) {
                    found.add(j);
                }
            }
            Collections.sort(found, (a, b) -> Long.compare(b.getHit(), a.getHit()));
            if (found.size() > LIKE_COUNT) {
                found = found.subList(0, LIKE_COUNT);
            }
            return jobList(store, found, 1, null);
        });

        // Job types for the filter of the job list (the app reads this path as types).
        s.register("jobList", r -> {
            JobTypeResult result = Request.ok(new JobTypeResult(), "获取成功");
            result.setData(new ArrayList<>(store.jobTypes));
            return result;
        });

        s.register("cityList", r -> {
            CityResult result = Request.ok(new CityResult(), "获取成功");
            result.setData(new ArrayList<>(store.provinces));
            return result;
        });

        s.register("queryTabJob", r -> jobList(store, filter(store, r, null), r.page(), null));

        s.register("jobQueryOfGX", r -> {
            Store.Account viewer = r.optionalUser();
            return jobList(store, filter(store, r, "salaryDayPay"), r.page(), viewer);
        });

        s.register("jobQueryOfBx", r -> {
            Store.Account viewer = r.optionalUser();
            return jobList(store, filter(store, r, "baoBan"), r.page(), viewer);
        });

        // Search by a keyword (parameter "keyword") in name, address, content and company.
        s.register("jobKeySearch", r -> {
            String key = r.text("keyword");
            if (key.isEmpty()) {
                return Request.fail(new JobListResult(), Request.ERROR, "请输入关键字");
            }
            List<Job> found = new ArrayList<Job>();
            for (Job j : filter(store, r, null)) {
                if (j.getName().contains(key) || j.getAddress().contains(key) || j.getWorkContent().contains(key)
                        || (j.getCompany() != null && j.getCompany().getName().contains(key))) {
                    found.add(j);
                }
            }
            return jobList(store, found, r.page(), null);
        });

        s.register("jobDetail", r -> {
            Job job = store.job(r.longParam("jobId", 0));
            if (job == null || !store.publishedJobs().contains(job)) {
                return Request.fail(new JobDetailResult(), Request.ERROR, "该兼职不存在");
            }
            job.setHit(job.getHit() + 1);
            JobDetailResult result = Request.ok(new JobDetailResult(), "获取成功");
            result.setData(store.viewFor(job, r.user()));
            return result;
        });

        // Who applied (and still holds a place): names and avatars only.
        s.register("partnerList", r -> {
            r.optionalUser();
            Job job = store.job(r.longParam("jobId", 0));
            if (job == null) {
                return Request.fail(new SignInOutResult(), Request.ERROR, "该兼职不存在");
            }
            List<SignInOutRs> all = new ArrayList<SignInOutRs>();
            for (Store.Application app : store.applicationsOfJob(job.getJobId(), null)) {
                if (!Store.isCounted(app.state)) {
                    continue;
                }
                Store.Account a = store.account(app.userId);
                SignInOutRs rs = new SignInOutRs();
                rs.setUserId(a.id);
                rs.setNickName(Store.notEmpty(a.profile.getNickName()) ? a.profile.getNickName() : a.displayName());
                rs.setFaceUrl(a.profile.getFaceUrl());
                rs.setGender(a.profile.getGender());
                all.add(rs);
            }
            SignInOutResult result = Request.ok(new SignInOutResult(), "获取成功");
            result.setData(Store.page(all, r.page()));
            result.setHasMorePages(Store.hasMorePages(all, r.page()));
            return result;
        });
    }

    /** A page of jobs as the lists read them, each filled for the viewer. */
    static JobListResult jobList(Store store, List<Job> all, int page, Store.Account viewer) {
        List<Job> data = new ArrayList<Job>();
        for (Job j : Store.page(all, page)) {
            data.add(store.viewFor(j, viewer));
        }
        JobListResult result = Request.ok(new JobListResult(), "获取成功");
        result.setData(data);
        result.setHasMorePages(Store.hasMorePages(all, page));
        return result;
    }

    /**
     * The published jobs of the city (cityId) matching typeId ("" or "0" = any), areaId, date
     * (comma-joined yyyy-MM-dd: the job runs on one of them) and the list filter ("salaryDayPay":
     * day pay tagged 高薪; "baoBan": package jobs), in the order asked: "hit" most viewed, "near"
     * nearest to latitude/longitude, else newest. Jobs still open come before ended ones.
     */
    static List<Job> filter(Store store, Request r, String filter) throws ParseException {
        int cityId = r.intParam("cityId", 0);
        int typeId = r.intParam("typeId", 0);
        int areaId = r.intParam("areaId", 0);
        List<Long> days = new ArrayList<Long>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        for (String d : r.text("date").split(",")) {
            if (!d.trim().isEmpty()) {
                days.add(format.parse(d.trim()).getTime() / 1000L);
            }
        }
        List<Job> found = new ArrayList<Job>();
        for (Job j : store.publishedJobs()) {
            if (cityId != 0 && j.getCityId() != cityId || typeId != 0 && j.getTypeId() != typeId
                    || areaId != 0 && j.getAreaId() != areaId) {
                continue;
            }
            if ("salaryDayPay".equals(filter) && !("日".equals(j.getPayType()) && j.getTag().contains("高薪"))
                    || "baoBan".equals(filter) && !Store.isPackageJob(j)) {
                continue;
            }
            if (!days.isEmpty() && !runsOn(j, days)) {
                continue;
            }
            found.add(j);
        }
        Comparator<Job> order = (a, b) -> Long.compare(b.getCreated_at(), a.getCreated_at());
        String o = r.text("order");
        if ("hit".equals(o)) {
            order = (a, b) -> Long.compare(b.getHit(), a.getHit());
        } else if ("near".equals(o) && !r.text("latitude").isEmpty() && !r.text("longitude").isEmpty()) {
            final double lat = Double.parseDouble(r.text("latitude"));
            final double lng = Double.parseDouble(r.text("longitude"));
            order = (a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng));
        }
        final Comparator<Job> byOrder = order;
        Collections.sort(found, (a, b) -> {
            int open = Boolean.compare(store.isExpired(a), store.isExpired(b));
            return open != 0 ? open : byOrder.compare(a, b);
        });
        return found;
    }

    private static boolean runsOn(Job j, List<Long> days) {
        for (long d : days) {
            if (d >= j.getStartDate() && d <= Store.dayStart(j.getEndDateTime())) {
                return true;
            }
        }
        return false;
    }

    /** Squared distance on a flat map, enough to order jobs of one city. */
    private static double distance(Job j, double lat, double lng) {
        double dx = (j.getLongitude() - lng) * Math.cos(Math.toRadians(lat));
        double dy = j.getLatitude() - lat;
        return dx * dx + dy * dy;
    }
}
