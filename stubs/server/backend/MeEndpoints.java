package backend;

import com.bririmex.model.ConstantsWeb;
import com.bririmex.model.RealNameState;
import com.bririmex.model.VersionResult;
import com.bririmex.model.user.Message;
import com.bririmex.model.user.MessageResult;
import com.bririmex.model.user.User;
import com.bririmex.model.user.UserIndexResult;
import com.bririmex.model.user.UserRealName;
import com.bririmex.model.user.UserRealNameQueryResult;
import com.dalmeto.mobile.util.IdCardValidator;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The user's own actions of the backend replacement: profile, avatar, real-name verification,
 * messages, feedback, and the app's update check.
 */
public class MeEndpoints {

    public static void register(BackendServer s, final Store store) {

        s.register("userIndexInfo", r -> {
            Store.Account a = r.requireUser();
            UserIndexResult result = Request.ok(new UserIndexResult(), "获取成功");
            result.setData(store.copy(a.profile, User.class));
            return result;
        });

        // Changes the fields sent (an empty height or weight clears it); the avatar is part faceFile.
        s.register("saveModifyUserInfo", r -> {
            Store.Account a = r.requireUser();
            User u = store.copy(a.profile, User.class);
            if (r.param("gender") != null) {
                if (!"男".equals(r.param("gender")) && !"女".equals(r.param("gender"))) {
                    return Request.fail("请选择性别");
                }
                u.setGender(r.param("gender"));
            }
            try {
                if (r.param("height") != null) {
                    u.setHeight(r.text("height").isEmpty() ? 0 : Float.parseFloat(r.text("height")));
                }
                if (r.param("weight") != null) {
                    u.setWeight(r.text("weight").isEmpty() ? 0 : Float.parseFloat(r.text("weight")));
                }
            } catch (NumberFormatException e) {
                return Request.fail("身高和体重请填写数字");
            }
            if (r.param("birthday") != null && !r.text("birthday").isEmpty()) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                format.setLenient(false);
                try {
                    format.parse(r.text("birthday"));
                } catch (ParseException e) {
                    return Request.fail("出生日期格式不正确");
                }
                u.setBirthday(r.text("birthday"));
            }
            String[][] texts = {{"nickName", "请填写昵称"}, {"realName", "请填写真实姓名"}, {"school", "请填写学校名称"}};
            for (String[] t : texts) {
                if (r.param(t[0]) != null && r.text(t[0]).isEmpty()) {
                    return Request.fail(t[1]);
                }
            }
            if (r.param("nickName") != null) {
                u.setNickName(r.text("nickName"));
            }
            if (r.param("realName") != null) {
                u.setRealname(r.text("realName"));
            }
            if (r.param("school") != null) {
                u.setSchool(r.text("school"));
            }
            if (r.param("description") != null) {
                u.setIntroduce(r.text("description"));
            }
            if (r.param("signature") != null) {
                u.setSignature(r.text("signature"));
            }
            if (r.param("provinceId") != null || r.param("cityId") != null || r.param("areaId") != null) {
                int p = r.intParam("provinceId", 0);
                int c = r.intParam("cityId", 0);
                int ar = r.intParam("areaId", 0);
                if (!store.regionsMatch(p, c, ar)) {
                    return Request.fail("请选择正确的省份、城市和区域");
                }
                u.setProvinceId(p);
                u.setCityId(c);
                u.setAreaId(ar);
                store.fillPcaName(u);
            }
            String alipayRefusal = MoneyEndpoints.saveAlipay(r, u);
            if (alipayRefusal != null) {
                return Request.fail(alipayRefusal);
            }
            File face = r.file("faceFile");
            if (face != null) {
                if (face.length() == 0) {
                    return Request.fail("头像图片无效，请重新选择");
                }
                u.setFaceUrl(store.uploadUrl(face));
            }
            a.profile = u;
            return Request.ok("保存成功");
        });

        // Three photos and the ID: the record goes under review ("1").
        s.register("userRealName", r -> {
            Store.Account a = r.requireUser();
            String state = a.realNameState();
            if (ConstantsWeb.REALNAME_SATE_OK.equals(state)) {
                return Request.fail("您已通过实名认证");
            }
            if (ConstantsWeb.REALNAME_SATE_DOING.equals(state)) {
                return Request.fail("您的实名认证正在审核中，请耐心等待");
            }
            String name = r.text("realname");
            String idCard = r.text("id_card").toUpperCase();
            if (name.isEmpty()) {
                return Request.fail("请输入真实姓名");
            }
            if (!IdCardValidator.isValid(idCard)) {
                return Request.fail("请输入合法的身份证号");
            }
            File front = r.file("id_photo_1");
            File back = r.file("id_photo_0");
            File student = r.file("student_id_photo_1");
            if (front == null || back == null || student == null
                    || front.length() == 0 || back.length() == 0 || student.length() == 0) {
                return Request.fail("请上传身份证正反面照片和学生证照片");
            }
            UserRealName rn = new UserRealName();
            rn.setRealname(name);
            rn.setId_card(idCard);
            rn.setId_photo_1(store.uploadUrl(front));
            rn.setId_photo_0(store.uploadUrl(back));
            rn.setStudent_photo(store.uploadUrl(student));
            rn.setReason("");
            rn.setState(ConstantsWeb.REALNAME_SATE_DOING);
            a.realName = rn;
            return Request.ok("提交成功，我们将尽快审核");
        });

        s.register("userRealNameQuery", r -> {
            Store.Account a = r.requireUser();
            UserRealNameQueryResult result = Request.ok(new UserRealNameQueryResult(), "获取成功");
            RealNameState ns = new RealNameState();
            ns.setState(a.realNameState());
            ns.setName(realNameStateName(a.realNameState()));
            result.setNameState(ns);
            result.setRealName(a.realName == null ? null : store.copy(a.realName, UserRealName.class));
            return result;
        });

        s.register("userMessages", r -> {
            Store.Account a = r.requireUser();
            List<Message> all = store.messagesOf(a.id);
            MessageResult result = Request.ok(new MessageResult(), "获取成功");
            result.setData(Store.page(all, r.page()));
            result.setHasMorePages(Store.hasMorePages(all, r.page()));
            return result;
        });

        // Feedback, also from users who have not logged in (the settings screen has no gate).
        s.register("suggest", r -> {
            Store.Account a = r.optionalUser();
            String content = r.text("content");
            if (content.isEmpty()) {
                return Request.fail("请填写反馈内容");
            }
            Store.Suggestion sg = new Store.Suggestion();
            sg.userId = a == null ? 0 : a.id;
            sg.content = content;
            store.suggestions.add(sg);
            return Request.ok("感谢您的反馈，课余君会努力改进");
        });

        // success true = a newer version exists (the app then offers it); false = up to date.
        s.register("appVersion", r -> {
            Store.AppVersion v = store.version;
            if (!v.platform.equals(r.text("platform"))) {
                return Request.fail(new VersionResult(), Request.ERROR, "不支持的平台");
            }
            if (compareVersions(v.version, r.text("version")) <= 0) {
                return Request.notDone(new VersionResult(), "已是最新版本");
            }
            VersionResult result = Request.ok(new VersionResult(), "发现新版本" + v.version);
            result.setExplain(v.explain);
            result.setForceUpdate(v.forceUpdate);
            result.setUrl(store.apkUrl());
            return result;
        });
    }

    /** Label of a real-name state, as the verification screen shows it. */
    static String realNameStateName(String state) {
        if (ConstantsWeb.REALNAME_SATE_OK.equals(state)) {
            return "已认证";
        }
        if (ConstantsWeb.REALNAME_SATE_DOING.equals(state)) {
            return "审核中";
        }
        if (ConstantsWeb.REALNAME_SATE_NO.equals(state)) {
            return "未通过";
        }
        return "未认证";
    }

    /** Compares dotted versions number by number ("1.0.10" > "1.0.9"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
