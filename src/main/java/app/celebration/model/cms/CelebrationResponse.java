/*
 * Reply model for the celebration request, holding five lists: new employees, babies, promotions,
 * birthdays and anniversaries. Each getter returns the stored list itself, so callers share it and
 * get null where nothing was set.
 */
package app.celebration.model.cms;

import java.util.List;

import app.celebration.model.BabyCelebration;
import app.celebration.model.Employee;
import app.celebration.model.Promotion;
import app.network.model.BaseResponse;

public class CelebrationResponse extends BaseResponse
{
    /**
     * Birthdays, anniversaries and new employees use plain Employee, while babies and promotions
     * wrap one in userInformation.
     */
    private List<Employee> newEmployseeUsers;
    private List<BabyCelebration> newBabiesDto;
    private List<Promotion> promotionsDto;
    private List<Employee> userUsersBirthDaysDto;
    private List<Employee> usersAnniversariesDto;

    public List<BabyCelebration> getNewBabiesDto() {
        return newBabiesDto;
    }

    public List<Employee> getNewEmployseeUsers() {
        return newEmployseeUsers;
    }

    public List<Promotion> getPromotionsDto() {
        return promotionsDto;
    }

    public List<Employee> getUserUsersBirthDaysDto()
    {
        return userUsersBirthDaysDto;
    }

    public List<Employee> getUsersAnniversariesDto()
    {
        return usersAnniversariesDto;
    }
}
