package backend;

import com.bririmex.model.ApplyState;
import com.bririmex.model.BaseResult;
import com.bririmex.model.ConstantsWeb;
import com.bririmex.model.JobState;
import com.bririmex.model.job.Job;
import com.bririmex.model.job.JobListResult;
import com.bririmex.model.user.ColloectResult;
import com.bririmex.model.user.JobApplyResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Job actions of the backend replacement: apply, favourites, packages, my jobs, attendance.
 */
public class WorkEndpoints {

    public static void register(BackendServer s, Store store) {

        // Add and cancel send the same parameters: the favourite is toggled.
        s.register("collectJobAndCancel", r -> {
            Store.Account a = r.requireUser();
            Job job = store.job(r.longParam("jobId", 0));
            if (job == null) {
                return Request.fail(new ColloectResult(), Request.ERROR, "该兼职不存在");
            }
            boolean favourite = store.toggleFavourite(a.id, job.getJobId());
            return Request.ok(new ColloectResult(), favourite ? "收藏成功" : "取消收藏成功");
        });

        s.register("myCollectJobs", r -> {
            Store.Account a = r.requireUser();
            List<Job> all = new ArrayList<Job>();
            for (Long jobId : store.favouriteJobIds(a.id)) {
                Job job = store.job(jobId);
                if (job != null) {
                    all.add(job);
                }
            }
            return jobPage(store, a, all, r.page());
        });

        // One endpoint for three actions, told apart by the job: an ordinary job or the holder's
        // own package job is applied for; a package job nobody holds is taken; a package job
        // someone else holds is applied for with its package password.
        s.register("jobApplyWithBao", r -> {
            Store.Account a = r.requireUser();
            Job job = store.job(r.longParam("jobId", 0));
            if (job == null || !store.publishedJobs().contains(job)) {
                return fail("该兼职不存在");
            }
            String password = r.text("password");
            if (!a.profileComplete()) {
                return Request.fail(new JobApplyResult(), Request.PROFILE, "请先完善个人信息");
            }
            if (!JobState.进行中.name().equals(job.getJobState()) || store.isExpired(job)) {
                return fail("该兼职已停止招聘");
            }
            if (Store.isPackageJob(job)) {
                if (job.getApplyed() == 0) {
                    if (!password.isEmpty()) {
                        return fail("该兼职暂无人包办");
                    }
                    JobApplyResult result = new JobApplyResult();
                    result.setPartnerPassword(store.takePackage(a, job));
                    return Request.ok(result, "包办成功");
                }
                if (job.getApplyed() != a.id) {
                    if (password.isEmpty()) {
                        return fail("请输入包办口令");
                    }
                    if (!password.equals(job.getPartnerPassword())) {
                        return fail("包办口令错误");
                    }
                }
            }
            Store.Application app = store.application(a.id, job.getJobId());
            if (app != null && Store.isCounted(app.state)) {
                return fail("您已报名该兼职");
            }
            if (Store.isFull(job)) {
                return fail("报名人数已满");
            }
            store.apply(a, job);
            store.addMessage(a.id, "报名成功", "您已报名“" + job.getName() + "”，请等待审核。");
            JobApplyResult result = new JobApplyResult();
            result.setApply(true);
            return Request.ok(result, "报名成功");
        });

        // ConstantsWeb.CANCEL_JOB: no cancelling within two hours of the start.
        s.register("jobApplyCancel", r -> {
            Store.Account a = r.requireUser();
            Job job = store.job(r.longParam("jobId", 0));
            if (job == null) {
                return Request.fail("该兼职不存在");
            }
            Store.Application app = store.application(a.id, job.getJobId());
            if (app == null || !Store.isCounted(app.state)) {
                return Request.fail("您未报名该兼职");
            }
            if (store.now() >= job.getStartDateTime() - ConstantsWeb.CANCEL_JOB) {
                return Request.fail("兼职开始前" + ConstantsWeb.CANCEL_JOB / 3600 + "小时内不能取消报名");
            }
            store.setApplicationState(app, ApplyState.已放弃.name());
            return Request.ok("取消报名成功");
        });

        // Only the holder, and only while nobody (the holder included) holds a place on the job.
        s.register("jobBaoCancel", r -> {
            Store.Account a = r.requireUser();
            Job job = store.job(r.longParam("jobId", 0));
            if (job == null) {
                return Request.fail("该兼职不存在");
            }
            if (!Store.isPackageJob(job) || job.getApplyed() != a.id) {
                return Request.fail("您没有包办该兼职");
            }
            Store.Application own = store.application(a.id, job.getJobId());
            if (own != null && Store.isCounted(own.state)) {
                return Request.fail("请先取消报名后再取消包办");
            }
            for (Store.Application app : store.applicationsOfJob(job.getJobId(), null)) {
                if (Store.isCounted(app.state)) {
                    return Request.fail("已有人报名，不能取消包办");
                }
            }
            store.releasePackage(job);
            return Request.ok("取消包办成功");
        });

        // state: 已签约 / 待签约 / 全部; one row a job, by the latest application.
        s.register("myPartTimeJob", r -> {
            Store.Account a = r.requireUser();
            String state = r.text("state");
            List<Job> all = new ArrayList<Job>();
            Set<Long> seen = new HashSet<Long>();
            for (Store.Application app : store.applicationsOfUser(a.id, null)) {
                if (!seen.add(app.jobId)) {
                    continue;
                }
                if (!state.isEmpty() && !ApplyState.全部.name().equals(state) && !state.equals(app.state)) {
                    continue;
                }
                Job job = store.job(app.jobId);
                if (job != null) {
                    all.add(job);
                }
            }
            return jobPage(store, a, all, r.page());
        });

        // The URL of a job's attendance QR code (Store.attendanceUrl): the app posts only userId
        // to it. The first scan of a day signs in, the second signs out.
        s.register("attendance", r -> {
            Job job = store.job(r.longParam("jobId", 0));
            if (job == null || !store.attendanceCode(job.getJobId()).equals(r.text("code"))) {
                return Request.fail("该二维码无效，请重新扫描");
            }
            String userId = r.text("userId");
            if (userId.isEmpty()) {
                return Request.fail("请先登录后再考勤");
            }
            Store.Account a = store.account(r.longParam("userId", 0));
            if (a == null) {
                return Request.fail("用户不存在");
            }
            Store.Application app = store.application(a.id, job.getJobId());
            if (app == null || !ApplyState.已签约.name().equals(app.state)) {
                return Request.fail("您未签约“" + job.getName() + "”，无法考勤");
            }
            long now = store.now();
            long today = Store.dayStart(now);
            if (today < Store.dayStart(job.getStartDateTime())) {
                return Request.fail("“" + job.getName() + "”尚未开始");
            }
            if (today > Store.dayStart(job.getEndDateTime())) {
                return Request.fail("“" + job.getName() + "”已结束");
            }
            Store.Attendance record = store.attendance(a.id, job.getJobId(), Store.formatDay(now), true);
            String time = new SimpleDateFormat("HH:mm:ss").format(new Date(now * 1000L));
            if (record.rollCallTime == 0) {
                record.rollCallTime = now;
                return Request.ok("“" + job.getName() + "”签到成功，签到时间 " + time);
            }
            if (record.signoutTime == 0) {
                record.signoutTime = now;
                return Request.ok("“" + job.getName() + "”签退成功，签退时间 " + time);
            }
            return Request.fail("您今天已签退，无需重复考勤");
        });
    }

    /** One page of jobs as the user sees them. */
    static JobListResult jobPage(Store store, Store.Account viewer, List<Job> all, int page) {
        List<Job> data = new ArrayList<Job>();
        for (Job job : Store.page(all, page)) {
            data.add(store.viewFor(job, viewer));
        }
        JobListResult result = new JobListResult();
        result.setData(data);
        result.setHasMorePages(Store.hasMorePages(all, page));
        return Request.ok(result, "");
    }

    private static BaseResult fail(String msg) {
        return Request.fail(new JobApplyResult(), Request.ERROR, msg);
    }
}
